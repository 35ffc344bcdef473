/*
 * Hosts the bottom-navigation screen and ties it to the Play in-app update flow, the location
 * permission and an exit dialog with a native ad. onCreate builds the layout, starts the update
 * check, prepares a location-permission dialog and asks for fine location.
 * onRequestPermissionsResult shows that dialog on denial, and onStart dismisses it once permission
 * is granted. The AppUpdateManager created in onCreate is shared by the update methods:
 * checkForUpdate starts an immediate flow, onResume resumes a developer-triggered one, and the
 * install listener offers a restart once a download completes. goBack opens the exit dialog only
 * on one navigation destination.
 */
package com.dratara.navigation.map.route.finder.app;

import android.Manifest.permission;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import app.ads.AdSize;
import app.ads.NativeAdActivity;
import binding.DialogLocationPermissionBinding;
import binding.ActivityMainWindowBinding;
import app.binding.LinearRowBinding;
import app.util.AppUtils;

import ads.AdManager;
import ads.ColorRes;
import ads.ViewIds;

import flags.AdFlags;

import listener.ActionListener;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.dratara.navigation.map.route.finder.app.game_constant.MyApp;

public class BottomNavigationActivity extends NativeAdActivity implements ActionListener {
	/**
	 * Tags the location request, so onRequestPermissionsResult handles only this code and passes
	 * others to super.
	 */
	public final int permissionRequestCode = 123;
	public DialogLocationPermissionBinding binding;
	/**
	 * Created once in onCreate and reused: shown on denial, dismissed by onStart once permission
	 * is granted.
	 */
	public AlertDialog alertDialog;
	public AppUpdateManager appUpdateManager;

	@Override
	public void goBack() {
		try {
			// A missing nav controller or a null current destination throws here; the catch turns
			// either case into a back press that does nothing.
			int exitStatus = Navigation.findNavController(this, ViewIds.CONFIG_ID).getCurrentDestination().getId();
			// Only the destination with id ViewIds.EXIT_STATUS opens the exit dialog; every other
			// destination does nothing.
			if (exitStatus == ViewIds.EXIT_STATUS) {
				showExitDialog();
			}
		} catch (Exception unused) {
		}
	}

	@Override
	public void onItemAction(int eventType, Object data) {

		// data must be null or a String; any other type throws ClassCastException before
		// handleEvent runs.
		String eventMessage = (String) data;
		handleEvent(eventType, eventMessage);
	}

	public final void initUpdateManager() {
		appUpdateManager = AppUpdateManagerFactory.create(this);
		// checkForUpdate runs only when the info request succeeds; on failure neither the update
		// flow nor that method's listener registration happens.
		appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> checkForUpdate(info));
	}

	public void checkForUpdate(AppUpdateInfo appUpdateInfo) {
		if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
			if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
				try {
					// onActivityResult watches request code 100 to report a declined or failed
					// update.
					appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 100); // 100 = request code
				} catch (IntentSender.SendIntentException e) {
					e.printStackTrace();
				}
			}
		}
		// The install state listener is added on every check, even when no update flow started.
		// onStop removes it and onStart adds it again.
		appUpdateManager.registerListener(installStateListener);
	}

	public void handleEvent(int eventType, String eventMessage) {
	}

	@Override
	public void onStop() {
		if (appUpdateManager != null) {
			appUpdateManager.unregisterListener(installStateListener);
		}
		super.onStop();
	}

	public void resumeInProgressUpdate(AppUpdateInfo appUpdateInfo) {
		// Only an immediate update already in progress is resumed, so returning to the app reopens
		// its full-screen flow.
		if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
			try {
				appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 100); // 100 = request code
			} catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Built by a field initializer, so it exists before onCreate, and the same instance lets
	 * onStop unregister what was registered.
	 */
	public final InstallStateUpdatedListener installStateListener = state -> handleInstallState(state);

	private void handleInstallState(InstallState state) {
		// Other install states, such as downloading, are ignored.
		if (state.installStatus() == InstallStatus.DOWNLOADED) {
			showUpdateSnackbar(); // Show SnackBar to restart the app
		}
	}

	public void recreateWithTheme() {
		setTheme(AppUtils.getInstance(this).getThemeId()); // Set the new theme
		recreate(); // Re-create activity with the new theme
	}

	private void onRestartClick(View v) {
		appUpdateManager.completeUpdate();
	}

	public final void showUpdateSnackbar() {
		// LENGTH_INDEFINITE keeps the restart offer on screen instead of letting it time out.
		Snackbar snackbar = Snackbar.make(findViewById(ViewIds.SNACKBAR_ANCHOR), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
		snackbar.setAction("RESTART", this::onRestartClick);
		snackbar.setActionTextColor(getResources().getColor(ColorRes.snackbarAction));
		snackbar.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result for code 100, from either update flow, shows a short toast; other
		// codes are left to super.
		if (requestCode == 100 && resultCode != RESULT_OK) {
			Toast.makeText(this, "Cancel", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityMainWindowBinding bind = ActivityMainWindowBinding.inflate(getLayoutInflater());
		setContentView(bind.getRoot());
		// Must run in onCreate, because onResume uses the manager without a null check.
		initUpdateManager();
		NavigationUI.setupWithNavController(bind.bannerView, Navigation.findNavController(this, ViewIds.CONFIG_ID));
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		binding = DialogLocationPermissionBinding.inflate(LayoutInflater.from(this));
		alertDialog = builder.create();
		alertDialog.setView(binding.getRoot());
		// Below API 23 location is granted at install, so no request is made and the dialog never
		// shows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{permission.ACCESS_FINE_LOCATION}, permissionRequestCode);
			}
		}
		// The app open ad is requested only while AdFlags.adsDisabled is false.
		if (!AdFlags.adsDisabled) {
			((MyApp) MyApp.Companion.getContext()).showAppOpenAd();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == permissionRequestCode) {
			// An empty grantResults, as after an interrupted request, shows nothing; only a denial
			// of the first permission shows the dialog.
			if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				binding.permissionButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						AppUtils.openAppSettings(BottomNavigationActivity.this);
					}
				});
				// Back and outside taps cannot close it; it goes away when onStart finds the
				// permission granted after the user returns from settings.
				alertDialog.setCancelable(false);
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.show();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so an immediate update left in the background is picked up again.
		appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> resumeInProgressUpdate(info));
	}

	public void onStart() {
		super.onStart();
		if (appUpdateManager != null) {
			appUpdateManager.registerListener(installStateListener);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				alertDialog.dismiss();
			}
		}
	}

	/*
	 *
	 *
	 * Exit Dialog
	 *
	 *
	 */
	public final void showExitDialog() {
		LinearRowBinding exitBinding = LinearRowBinding.inflate(getLayoutInflater());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(exitBinding.getRoot());
		loadExitAd(
			"EXIT_NATIVE_KEY",
			AdManager.INSTANCE.getExitNativeEnabled(),
			exitBinding.layoutParent,
			true,
			AdSize.LARGE_BOTTOM_CTA,
			"Exit"
		);
		AlertDialog dialog = builder.create();
		// Back cannot close it, so the dialog, and the exit ad with it, can only be left through
		// the two buttons.
		dialog.setCancelable(false);
		dialog.show();
		// Both buttons call destroyExitAd before leaving, so the exit ad is released whether
		// the user exits or stays.
		exitBinding.labelPermission1.setOnClickListener(this::onExitConfirmClick);
		exitBinding.labelPermission2.setOnClickListener(v -> onStayClick(dialog, v));

	}


	private void onExitConfirmClick(View view) {
		destroyExitAd();
		finish();
	}


	private void onStayClick(AlertDialog dialog, View view) {
		destroyExitAd();
		dialog.dismiss();
	}
}
