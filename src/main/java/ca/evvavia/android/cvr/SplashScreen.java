package ca.evvavia.android.cvr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

import unnamed.SplashScreenOkListener;
import unnamed.SplashScreenCancelListener;
import unnamed.ErrorRetryListener;
import unnamed.ErrorExitListener;
import unnamed.BuyOkListener;
import unnamed.BuyCancelListener;
import unnamed.SaltedObfuscator;
import unnamed.LicenseChecker;
import unnamed.LicenseCheckerCallback;
import unnamed.Obfuscator;
import unnamed.ResultCallback;
import unnamed.ObfuscatedPreferences;
import unnamed.LicenseCheckRunnable;
import unnamed.PolicyCheckRunnable;
import unnamed.LicenseResponseHandler;
import unnamed.ServerPolicy;
import unnamed.PolicyResponseHandler;

public class SplashScreen extends Activity {

	// Salt for the obfuscator; fill in the app's own random values
	private static final byte[] salt = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	private TelephonyManager telephonyManager;

	private Handler handler;
	private LicenseCheckerCallback licenseCallback;
	private LicenseChecker licenseChecker;
	private PolicyResponseHandler policyHandler;
	private ServerPolicy serverPolicy;

	private Dialog dialog;
	private int state = 1;
	/**
	 * Loaded in onCreate; true only when KEY_LICENSE holds LICENSE_VERIFIED. termsAccepted
	 * likewise needs KEY_TERMS to hold TERMS_ACCEPTED.
	 */
	private boolean licensed = false;
	private boolean termsAccepted = false;
	private ObfuscatedPreferences preferences;
	private String deviceId;
	private Obfuscator obfuscator;

	public static Dialog getDialog(SplashScreen screen) {
		return screen.dialog;
	}

	public static void noop() {
	}

	/**
	 * Returns the EULA asset text with a line separator after each line. eulaMessage is replaced
	 * only once the end of the file is reached, so a failed open or read returns the
	 * unable_read_eula_error string instead.
	 */
	private String readEula() {
		String eulaMessage = getResources().getString(R.string.unable_read_eula_error);
		StringBuilder text = new StringBuilder();
		AssetManager assetManager = getAssets();
		try {
			InputStream input = assetManager.open("eula.txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(input));
			String line;
			do {
				line = reader.readLine();
				if (line != null) {
					text.append(line + System.getProperty("line.separator"));
				} else {
					eulaMessage = text.toString();
					break;
				}
			} while (true);
			reader.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return eulaMessage;
	}

	/**
	 * Writes and commits the verified flag, which onCreate reads on later launches to skip the
	 * license check.
	 */
	public static void markLicenseVerified(SplashScreen screen) {
		screen.preferences.putString("KEY_LICENSE", "LICENSE_VERIFIED");
		screen.preferences.commit();
	}

	public static boolean isTermsAccepted(SplashScreen screen) {
		return screen.termsAccepted;
	}

	/**
	 * NO_ANIMATION suppresses the transition, and finish removes the splash so Back does not
	 * return to it.
	 */
	private void openMainTab() {
		Intent intent = new Intent(getBaseContext(), MainTabActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(intent);
		finish();
	}

	public static void startMainTab(SplashScreen screen) {
		screen.openMainTab();
	}

	/**
	 * The terms choice is stored either way. Only TERMS_ACCEPTED lets onCreate continue past the
	 * terms, and any other value brings the terms dialog back.
	 */
	public static void acceptTerms(SplashScreen screen) {
		screen.preferences.putString("KEY_TERMS", "TERMS_ACCEPTED");
		screen.preferences.commit();
	}

	public static void declineTerms(SplashScreen screen) {
		screen.preferences.putString("KEY_TERMS", "TERMS_NOT_ACCEPTED");
		screen.preferences.commit();
	}

	public static void finishScreen(SplashScreen screen) {
		screen.finish();
	}

	public static void runLicenseCheck(SplashScreen screen) {
		screen.startLicenseCheck();
	}

	/**
	 * Opens the market details page, with the id filled in from a string resource.
	 */
	public static void openMarket(SplashScreen screen) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(String.format("market://details?id=%s", screen.getResources().getString(2131034134))));
		screen.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.splash);

		telephonyManager = (TelephonyManager) getSystemService(Activity.TELEPHONY_SERVICE);

		// Device id from the hashes of the IMEI, SIM serial and Android id
		String imei = "" + telephonyManager.getDeviceId();
		// Concatenating with an empty string turns a null id into the text null instead of
		// throwing.
		String simSerial = "" + telephonyManager.getSimSerialNumber();
		long androidIdHash = ("" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).hashCode();
		// The IMEI hash fills the upper 32 bits and is ORed with the SIM serial hash, while the
		// Android id hash becomes the UUID's high 64 bits. The same inputs therefore give the same
		// id on each launch.
		long imeiBits = (long) imei.hashCode() << 32;
		long deviceBits = simSerial.hashCode() | imeiBits;
		deviceId = new UUID(androidIdHash, deviceBits).toString();

		// Created on the main thread, so posted runnables run there after onCreate returns.
		handler = new Handler();

		licenseCallback = new LicenseResponseHandler(this, (byte) 0);
		policyHandler = new PolicyResponseHandler(this, (byte) 0);

		// The key material for the stored flags is the salt, the package name and deviceId.
		SharedPreferences sharedPreferences = getSharedPreferences("ca.evvavia.android.autocall.secureprefs", 0);
		obfuscator = new SaltedObfuscator(salt, getPackageName(), deviceId);
		preferences = new ObfuscatedPreferences(sharedPreferences, obfuscator);

		// Are we licensed and terms accepted already?
		String licenseStatus = preferences.getString("KEY_LICENSE", "no");
		String termsStatus = preferences.getString("KEY_TERMS", "no");
		// Missing entries default to no, which matches neither flag, so a first launch starts with
		// both false.
		licensed = licenseStatus.equals("LICENSE_VERIFIED");
		termsAccepted = termsStatus.equals("TERMS_ACCEPTED");

		// 1: license check, 2: server policy check, 0: terms only
		if (state == 1) {
			// The license comes first: the terms dialog appears only once the license flag is
			// stored, and the main tab only once both flags are.
			if (!licensed) {
				startLicenseCheck();
			} else if (!termsAccepted) {
				showDialog(1);
			} else {
				openMainTab();
			}
		} else if (state == 2) {
			if (!licensed) {
				handler.post(new PolicyCheckRunnable(this));
				serverPolicy = new ServerPolicy(this, getPackageName(), "rO0ABXNyABRqYXZhLm1hdGguQmlnSW50ZWdlcoz8nx+pO/sdAwAGSQAIYml0Q291bnRJAAliaXRMZW5ndGhJABNmaXJzdE5vbnplcm9CeXRlTnVtSQAMbG93ZXN0U2V0Qml0SQAGc2lnbnVtWwAJbWFnbml0dWRldAACW0J4cgAQamF2YS5sYW5nLk51bWJlcoaslR0LlOCLAgAAeHD///////////////7////+AAAAAXVyAAJbQqzzF/gGCFTgAgAAeHAAAACAhOmAyXD7mUUKolyWB9iOnzDdUXmCHR1Ipy8RbMl9Gb2+1Bz4S1hm20u49ZBDORhfwHjjkahiOFp7yLV6Yb7nmTM1XuJ7y5XeMi2C54vX0FVXgndgVbbWl7v97Se+1D/twsQkv1B2awXeaqyWpGxxaLyk5llUq4aYuGw6Q8jVmY14c3EAfgAA///////////////+/////gAAAAF1cQB+AAQAAAADAQABeA==", new ResultCallback(this, new SaltedObfuscator(salt, getPackageName(), deviceId)), "MIIBIjANBgkqhkiG9w0NHCSXGJSSUB8XGGTYMpHTRJODrMtSyOOIZFz0QXcCticDWL4oXjYpa+iANuinnsTm4JZnYxhw/GfjrHT5LIlxhqRgmdnauo2tTlIdLSG2hRLu9k1EocB7bRgwLANW/UOGsSkDxwvWoF7UKm6tsUbwuGcpAzattI+PAgSxGMVLO6tj+7K4ULhTNFhRCJhVBEskDQ5+7RasRJ3QCvDlCuh3QC0JLs9YjDPBDC5rT/fgNgq/5MWklcUV6hhY4VN/HjmIX0HCnEDHzO3/DNhmXzbe4UxMOoLNH6AaHv3WZOuJCShlgXp4ZMb4xOCOrQubnLKJg9S9VIgNjLVrGZM1homDju1LLEUzKSzdrf9PSKtNXWhHfNKHEKEN");
				serverPolicy.checkAccess(policyHandler);
			} else if (!termsAccepted) {
				showDialog(1);
			} else {
				openMainTab();
			}
		} else if (state == 0) {
			if (!termsAccepted) {
				showDialog(1);
			} else {
				openMainTab();
			}
		}
	}

	private void startLicenseCheck() {
		handler.post(new LicenseCheckRunnable(this));
		licenseChecker = new LicenseChecker(this, new ResultCallback(this, obfuscator), "MIIBIjANBgkqhkiG9w0NHCSXGJSSUB8XGGTYMpHTRJODrMtSyOOIZFz0QXcCticDWL4oXjYpa+iANuinnsTm4JZnYxhw/GfjrHT5LIlxhqRgmdnauo2tTlIdLSG2hRLu9k1EocB7bRgwLANW/UOGsSkDxwvWoF7UKm6tsUbwuGcpAzattI+PAgSxGMVLO6tj+7K4ULhTNFhRCJhVBEskDQ5+7RasRJ3QCvDlCuh3QC0JLs9YjDPBDC5rT/fgNgq/5MWklcUV6hhY4VN/HjmIX0HCnEDHzO3/DNhmXzbe4UxMOoLNH6AaHv3WZOuJCShlgXp4ZMb4xOCOrQubnLKJg9S9VIgNjLVrGZM1homDju1LLEUzKSzdrf9PSKtNXWhHfNKHEKEN");
		licenseChecker.checkAccess(licenseCallback);
	}

	@Override
	public Dialog onCreateDialog(int dialogId) {
		// Ids are 1 for the terms, 2 for an indeterminate progress spinner, 3 for a
		// contact-failure prompt with retry, and 4 for a buy prompt; unknown ids give null. The
		// last dialog built is kept in the dialog field for getDialog.
		dialog = null;
		switch (dialogId) {
			case 1:
				dialog = new AlertDialog.Builder(this).setTitle("TERMS OF USE").setMessage(readEula()).setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton("ACCEPT", new SplashScreenOkListener(this))
					.setNegativeButton("DECLINE", new SplashScreenCancelListener(this)).create();
				break;
				
			case 2:
				dialog = new ProgressDialog(this);
				ProgressDialog progressDialog = (ProgressDialog) dialog;
		        progressDialog.setIndeterminate(true);
		        progressDialog.setMessage("Checking license...");
				break;
				
			case 3:
				dialog = new AlertDialog.Builder(this).setTitle("Error").setIcon(android.R.drawable.ic_dialog_info)
					.setMessage(getResources().getString(R.string.contact_failed_message))
					.setPositiveButton("Yes", new ErrorRetryListener(this))
					.setNegativeButton("No", new ErrorExitListener(this)).create();
				break;
				
			case 4:
				dialog = new AlertDialog.Builder(this).setTitle("Buy Auto Call").setIcon(android.R.drawable.ic_dialog_info)
					.setMessage(getResources().getString(R.string.buy_message))
					.setPositiveButton("OK", new BuyOkListener(this))
					.setNegativeButton("Cancel", new BuyCancelListener(this)).create();
				break;
		}
		return dialog;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Either object is null if its check never started.
		if (licenseChecker != null) {
			licenseChecker.onDestroy();
		}
		// Closing the service and nulling callback, policy, key and context drops the policy's
		// references to this activity and its callback.
		if (serverPolicy != null) {
			if (serverPolicy.service != null) {
				serverPolicy.service.close();
				serverPolicy.service = null;
			}
			serverPolicy.callback = null;
			serverPolicy.policy = null;
			serverPolicy.publicKey = null;
			serverPolicy.context = null;
		}
	}
}
