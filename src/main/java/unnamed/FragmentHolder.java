/*
 * Plain holder of public fields around a Fragment, with a static helper that writes a short label
 * for any object.
 */
package unnamed;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

public class FragmentHolder {
	  public FragmentHolder owner;
	  public int index;
	  public ArrayList children;
	  public Fragment fragment;
	  public int level;

	  public int position;
	  public int flags;
	  
	  
	  public int depth;
	    
	  FragmentHolder parent;

	  // Appends the simple class name and identity hash, e.g. "Name{1a2b3c".
	  public static void appendObjectSummary(Object obj, StringBuilder to) {
	    if (obj == null) {
	      to.append("null");
	    } else {
	      String nm = obj.getClass().getSimpleName();
	      // An empty simple name, as anonymous classes give, falls back to the full class name cut
	      // after its last dot.
	      if (nm == null || nm.length() <= 0) {
	        nm = obj.getClass().getName();
	        int end = nm.lastIndexOf('.');
	        if (end > 0) {
	          nm = nm.substring(end+1);
	        }
	      }
	      to.append(nm);
	      to.append('{');
	      // The identity hash is used rather than hashCode, so an overridden hashCode does not
	      // change the label.
	      to.append(Integer.toHexString(System.identityHashCode(obj)));
	    }
	  }
	  
		public FragmentHolder(){}
}
