/*
 * Shows the settings screen: a toolbar activity that takes its title from a string resource and
 * fills its body with a newly created SettingsFragment, while onCreate only defers to the base
 * class.
 */
package com.ralravo.view.activity.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralravo.utils.ResourceUtils;
import com.ralravo.view.activity.base.ToolbarFragmentActivity;
import com.ralravo.view.fragment.system.SettingsFragment;
import com.valvato.app.ralravo.R;

public class SettingActivity extends ToolbarFragmentActivity {

	@Override
	public String getToolbarTitle() {
		return ResourceUtils.getString(R.string.text_menu_settings);
	}

	@Override
	public Fragment getFragment() {
		return new SettingsFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
