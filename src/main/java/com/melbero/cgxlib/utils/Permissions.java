/*
 * Tracks runtime permissions, each paired with a Boolean flag, across three lists. Pending entries
 * are still to be asked for, allowed entries are granted, and denied entries will no longer be
 * asked about. The constructor sorts entries by their current grant state, SetupPermissions
 * requests the pending ones, and CheckPermissions moves entries out of pending based on a
 * request's results. Below API 23 requests and result handling are skipped, and
 * IsPermissionGranted reports true.
 */
package com.melbero.cgxlib.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Permissions {
	private Activity					activity_;
	private List<Pair<String, Boolean>>	permissions_			= null;
	private List<Pair<String, Boolean>>	permissionsAllowed_		= null;
	private List<Pair<String, Boolean>>	permissionsDenied_		= null;

	public Permissions(Activity activity, ArrayList<Pair<String, Boolean>> permissions) {
		activity_				= activity;
		permissions_			= new ArrayList<>();
		permissionsAllowed_		= new ArrayList<>();
		permissionsDenied_		= new ArrayList<>();

		for(Pair<String, Boolean> permission : permissions) {
			boolean allowed = ContextCompat.checkSelfPermission(activity_, permission.first) == PackageManager.PERMISSION_GRANTED;

			if (allowed) {
				permissionsAllowed_.add(permission);
			} else {
				permissions_.add(permission);
			}
		}
	}

	private Pair<String, Boolean>	RemoveFromPermissions(String name) {
		Pair<String, Boolean> result	= null;

		// Walks backwards so removing an entry does not shift entries not yet checked. Every match
		// is removed, and null is returned when the name is not pending.
		for (int i = permissions_.size() - 1; i >= 0; i--) {
			if (permissions_.get(i).first.compareTo(name) == 0) {
				result = permissions_.get(i);
				permissions_.remove(i);
			}
		}

		return(result);
	}

	public boolean	Agreed(boolean alsoMandatory) {
		boolean result = false;

		// With the flag set, only entries whose Boolean is true block agreement, whether pending
		// or denied; otherwise any pending or denied entry blocks it.
		if (alsoMandatory) {
			result = true;
			for (Pair<String, Boolean> permission : permissions_) {
				result &= !permission.second;
			}
			if (!result) {
				return false;
			}

			for (Pair<String, Boolean> permission : permissionsDenied_) {
				result &= !permission.second;
			}
		} else {
			if (permissions_.isEmpty() && permissionsDenied_.isEmpty()) {
				result = true;
			}
		}

		return(result);
	}

	public void	CheckPermissions(String[] permissions, int[] grantResults) {
		if (Build.VERSION.SDK_INT < 23) {
			return;
		}

		for (int i = 0; i < permissions.length; i++) {
			String permission	= permissions[i];

			if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
				Pair<String, Boolean> permissionItem = RemoveFromPermissions(permission);
				permissionsAllowed_.add(permissionItem);
			} else {
				boolean showRationale = activity_.shouldShowRequestPermissionRationale(permission);

				// A denial with no rationale to show moves the entry to denied. With a rationale
				// it stays pending so it can be requested again.
				if (!showRationale) {
					Pair<String, Boolean> permissionItem = RemoveFromPermissions(permission);
					permissionsDenied_.add(permissionItem);
				}
			}
		}
	}

	public boolean	IsAskingUser() {
		if (Build.VERSION.SDK_INT < 23) {
			return false;
		}

		return !permissions_.isEmpty();
	}

	public boolean	IsPermissionGranted(String permission) {
		if (Build.VERSION.SDK_INT < 23) {
			return true;
		}

		for (Pair<String, Boolean> permissionAllowed : permissionsAllowed_) {
			if (permissionAllowed.first.compareTo(permission) == 0) {
				return true;
			}
		}

		return false;
	}

	public boolean	SetupPermissions() {
		if (Build.VERSION.SDK_INT < 23) { return(true); }

		if (!permissions_.isEmpty()) {
			ArrayList<String> permissions = new ArrayList<>();
			for (Pair<String, Boolean> permission : permissions_) {
				permissions.add(permission.first);
			}
			activity_.requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
		}

		// A true result means nothing had to be requested.
		return(permissions_.isEmpty());
	}
}
