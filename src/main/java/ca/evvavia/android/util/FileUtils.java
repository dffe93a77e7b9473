/*
 * Reads the external storage state and tells the caller whether the app may go on using the card,
 * showing a long Toast for the read-only state and for each state that blocks use. The Toast calls
 * need a Context and a thread that can show a Toast, usually the UI thread.
 */
package ca.evvavia.android.util;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

public class FileUtils {
    
    /**
     * Returns a boxed Boolean that is never null, because each branch assigns retVal before the
     * single return. For example, MEDIA_SHARED shows its message and yields false, while
     * MEDIA_MOUNTED yields true silently.
     */
    public static Boolean checkSdCardState(Context context) {
        String state = Environment.getExternalStorageState();
        Boolean retVal;
        
        if( state.equals(Environment.MEDIA_MOUNTED) ) {
            retVal = true;
        }
        else if( state.equals(Environment.MEDIA_MOUNTED_READ_ONLY) ) {
            Toast.makeText(context, "Warning, la tarjeta SDCard sólo se puede leer.\n"
                    + "Esto no impedirá el buen funcionamiento" 
                    + "de la aplicación de lectura", Toast.LENGTH_LONG).show();
            // A read-only card still counts as usable, so this branch returns true after showing
            // only a warning.
            retVal = true;
        }
        else if( state.equals(Environment.MEDIA_NOFS) ) {
            Toast.makeText(context, "Error, la tarjeta SDCard no se puede usar, no tiene "
                    + "un formato aceptado o no está correctamente formateada.", 
                    Toast.LENGTH_LONG).show();
            // Each of the five error branches from here down shows its message and returns false.
            retVal = false;
        }
        else if( state.equals(Environment.MEDIA_REMOVED) ) {
           Toast.makeText(context, "Error, la tarjeta SDCard no se encuentra, para utilizar el "
                   + "lector necesita" 
                   + "insertar una tarjeta SD Card en el móvil.", Toast.LENGTH_LONG).show();
           retVal = false;
        }
        else if( state.equals(Environment.MEDIA_SHARED) ) {
            Toast.makeText(context, "Error, la tarjeta SDCard no está montada porque se está "
                    + "utilizando" 
                    + "conectada mediante USB. Desconectela y vuelva a intentarlo.", 
                    Toast.LENGTH_LONG).show();
            retVal = false;
        }
        else if( state.equals(Environment.MEDIA_UNMOUNTABLE) ) {
            Toast.makeText(context, "Error, la tarjeta SDCard no puede montarse.\nEsto puede "
                    + "deberse a que se encuentra corrupta" 
                    + "o dañada.", Toast.LENGTH_LONG).show();
            retVal = false;
        }
        else if( state.equals(Environment.MEDIA_UNMOUNTED) ) {
            Toast.makeText(context, "Error, la tarjeta SDCard está presente en el móvil pero no "
                    + "está montada." 
                    + "Móntela antes de usar el programa.", Toast.LENGTH_LONG).show();
            retVal = false;
        }
        else {
            // Any state not matched above, such as MEDIA_CHECKING, is treated as usable and
            // returns true without any message.
            retVal = true;
        }
        
        return retVal;
    }
}
