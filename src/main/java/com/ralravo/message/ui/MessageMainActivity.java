/*
 * Hosts MessageMainFragment, keeps a reference to it and adds a clear button to the toolbar.
 * Tapping the button shows a loading indicator and asks the activity-scoped MessageViewModel to
 * clear messages. The clear result, observed from onCreate, dismisses the indicator, shows the
 * server message and, on success, reloads the menus through the kept fragment.
 */
package com.ralravo.message.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.message.viewmodel.MessageViewModel;

import com.ralravo.message.bean.MessageNetResult;
import com.ralravo.module.base.YSBaseActivity;
import com.ralravo.utils.ToastUtils;
import com.valvato.app.ralravo.R;

public class MessageMainActivity extends YSBaseActivity
{
    public MessageMainFragment mainFragment;

    public MessageViewModel viewModel;

    @Override
    public Fragment createFragment()
    {
        // Kept so that onClearResult can call requestMenus on the same fragment instance.
        return mainFragment = new MessageMainFragment();
    }

    @Override
    public View getCustomTitleView()
    {
        View customView = View.inflate(this, R.layout.toobar_menu_view, null);
        ImageView ivMenu = customView.findViewById(R.id.iv_menu);
        ivMenu.setBackgroundResource(R.mipmap.icon_msg_clear);
        ivMenu.setOnClickListener(this::onClearClick);
        return customView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.label_messages);

        // Same owner as the fragments' ViewModelProvider(hostActivity), so they share this
        // instance and its LiveData.
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        observeClearResult();
    }

    private void onClearClick(View view)
    {
        showLoading();
        viewModel.clearMessages(1, null);
    }

    private void onClearResult(MessageNetResult calledResult)
    {
        dismissLoading();
        // A null result only dismisses the indicator, with no toast and no reload.
        if (calledResult != null)
        {
            ToastUtils.showLongToastText(calledResult.getMsg());
            if (calledResult.isSuccess())
            {
                mainFragment.requestMenus();
            }
        }
    }

    public final void observeClearResult()
    {
        viewModel.getClearResult().observe(this, this::onClearResult);
    }
}
