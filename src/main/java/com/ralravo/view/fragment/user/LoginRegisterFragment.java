/*
 * Hosts a two-page sign-up and sign-in screen along with the parts around it: the policy and terms
 * links, a back button, Facebook and Google buttons, and theme-driven styling. initView reads the
 * launch arguments and binds the views. It then builds a ViewPager whose page 0 is
 * RegisterFragment and page 1 is LoginFragment, and picks the start page from enterType. A page
 * listener keeps enterType and pageName in step with the visible page, and the login hooks read
 * both fields to report the login type and the newsletter choice. An activity-scoped
 * SystemViewModel delivers theme data, which this fragment applies to its own views and which
 * RegisterFragment passes back through applyButtonStyle.
 */
package com.ralravo.view.fragment.user;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.ralravo.bean.system.ActivityThemeInfo;
import com.ralravo.configs.ApiUrls;
import com.ralravo.kt_vm.SystemViewModel;
import com.ralravo.view.activity.system.BrowserActivity;
import com.ralravo.view.widget.RatioImageView;
import com.valvato.app.ralravo.R;

import app.base.rx.callback.ResultCallback;
import common.core.presenter.user.LoginPresenter;
import com.fz.common.utils.ColorUtils;
import lib.core.util.EmptyUtils;
import com.ralravo.utils.ResourceUtils;
import com.ralravo.utils.RxUtils;
import lib.core.util.ToolbarHelper;
import tracing.Tracer;
import ui.FragmentListPagerAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LoginRegisterFragment extends ThirdLoginFragment<LoginPresenter, Void> {

  @BindView(R.id.view_pager) public ViewPager viewPager;
  @BindView(R.id.tb_layout) public XTabLayout tabLayout;
  @BindView(R.id.tv_agree_policy) public TextView tvPolicy;
  @BindView(R.id.tv_terms_and_conditions) public TextView tvTerms;
  @BindView(R.id.rl_show_group) public RelativeLayout rlPolicyGroup;
  @BindView(R.id.cl_third_button) public ConstraintLayout thirdGroup;
  @BindView(R.id.img_show) public RatioImageView img_show;
  @BindView(R.id.tv_tips) public TextView tvTips;

  /**
   * Both children are created in setupViewPager, and until then they are null, which is why
   * clearErrors checks them.
   */
  public LoginFragment loginFragment;
  public RegisterFragment registerFragment;
  public Unbinder binding;
  /**
   * Any value other than the exact string register_type, including null when no argument was
   * passed, puts the screen in login mode.
   */
  public String enterType;//enters_type:login_type、register_type
  /**
   * Reported by getLoginType. The page sets it to DefaultSignUp or DefaultLogin, and a social
   * button overwrites it with FacebookLogin or GoogleLogin.
   */
  public String pageName; //页面Name
  /**
   * Falls back to "unknowmediasource" when the argument is missing, but stays null when the
   * fragment has no arguments at all.
   */
  public String loginFromPage; //进入登录的来源页面

  @Override
  public int getLayoutId() {
    return R.layout.fragment_login_register;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers a fragment that is destroyed before initView bound its views.
    if (binding != null) {
      binding.unbind();
    }
  }

  @Override public void initData() {
    super.initData();
    Tracer.log("sign_in", LoginRegisterFragment.class.getSimpleName(), null);
  }

  @Override public void initView(View view, Bundle savedInstanceState) {
    super.initView(view, savedInstanceState);

    if (getArguments() != null) {
      enterType = getArguments().getString("enter_type");
      loginFromPage = getArguments().getString("login_from_page", "unknowmediasource");
    }

    // Binding must come before the view-pager setup, which uses the bound views.
    binding = ButterKnife.bind(this, view);

    tvTips.setText(Html.fromHtml(ResourceUtils.getString(R.string.tip_login_register)));
    // This decides the name once at start; after that, only the page listener and the social
    // buttons change it.
    pageName = isRegisterMode() ? "DefaultSignUp" : "DefaultLogin";
    setupViewPager();
    underlineText(tvPolicy);
    underlineText(tvTerms);

    // The ViewModel is scoped to the activity, so RegisterFragment gets the same instance and its
    // own observer sees the same theme data.
    SystemViewModel systemViewModel = new ViewModelProvider(requireActivity()).get(SystemViewModel.class);
    systemViewModel.themeData.observe(getViewLifecycleOwner(), dataJsonBean -> {
        if (dataJsonBean != null) {
          LoginRegisterFragment.this.applyThemeStyle(dataJsonBean);
        }
    });
    // Starts the theme request for this activity, and the observer above applies whatever non-null
    // theme data arrives.
    systemViewModel.requestActivityThemeInfo(requireActivity());

    Tracer.track("sign_in");
  }

  /**
   * Only the exact string register_type counts as register mode; null or any other value returns
   * false.
   */
  public final boolean isRegisterMode() {
    return ("register_type".equals(enterType));
  }

  /**
   * Titles and fragments are added in the same order, so index 0 is sign up with RegisterFragment
   * and index 1 is sign in with LoginFragment. The setCurrentItem calls and onPageSelected rely on
   * these indexes.
   */
  public final void setupViewPager() {
    ArrayList<String> tabTitles = new ArrayList<>();
    tabTitles.add(getString(R.string.string_sign_up));
    tabTitles.add(getString(R.string.string_sign_in));

    ArrayList<Fragment> fragments = new ArrayList<>();
    loginFragment = new LoginFragment();
    // Both children get the parent's arguments, so they read the same enter_type and
    // login_from_page.
    loginFragment.setArguments(getArguments());
    registerFragment = new RegisterFragment();
    registerFragment.setArguments(getArguments());

    fragments.add(registerFragment);
    fragments.add(loginFragment);

    FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
    adapter.titles = tabTitles;
    viewPager.setAdapter(adapter);
    tabLayout.setupWithViewPager(viewPager);
    // Register mode opens on page 0 with the policy row visible. Any other mode opens on page 1
    // with the row INVISIBLE, so it still takes up its space.
    if (isRegisterMode()) {
      viewPager.setCurrentItem(0);
      rlPolicyGroup.setVisibility(View.VISIBLE);
    } else {
      viewPager.setCurrentItem(1);
      rlPolicyGroup.setVisibility(View.INVISIBLE);
    }

    // The listener is added after the first setCurrentItem, so the first selection never runs
    // onPageSelected or animateGroups. pageName keeps the value set in initView until the page
    // changes.
    setupPageListener();
  }

  public final void setupPageListener() {
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      // This runs repeatedly while the user drags, so the email errors in both children clear as
      // soon as a swipe starts.
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        clearErrors();
      }

      // Index 0 maps to sign up and index 1 to sign in, matching the order in setupViewPager; any
      // other index changes nothing.
      @Override public void onPageSelected(int position) {
        if (position == 0) {
          enterType = "register_type";
          pageName = "DefaultSignUp";
          rlPolicyGroup.setVisibility(View.VISIBLE);
          animateGroups(true);
        } else if (position == 1) {
          enterType = "login_type";
          pageName = "DefaultLogin";
          rlPolicyGroup.setVisibility(View.INVISIBLE);
          animateGroups(false);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Slides the third-party button group and fades the policy row together over 100 ms. The
   * translation target is absolute rather than an offset: forward to sign up ends at -diff, and
   * back to sign in ends at +diff, each starting from the group's current position. So a group at
   * 0 that switches to sign up and then to sign in moves 0 to -diff to +diff. Alpha runs from 0 to
   * 1 going forward and from 1 to 0 going back.
   */
  public final void animateGroups(boolean isForward) {
    // The dimension resource is returned in pixels for the current display.
    float diff = getContext().getResources().getDimension(R.dimen.dp_12);
    ObjectAnimator moveUp = ObjectAnimator.ofFloat(thirdGroup, "translationY",
        new float[] { thirdGroup.getTranslationY(), isForward ? -diff : diff });
    ObjectAnimator cancelTerms = ObjectAnimator.ofFloat(rlPolicyGroup, "alpha",
        new float[] { isForward ? 0f : 1f, isForward ? 1f : 0f });
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(moveUp).with(cancelTerms);
    animatorSet.setDuration(100);
    animatorSet.start();
  }

  /**
   * Does nothing until setupViewPager has created both children.
   */
  public final void clearErrors() {
    if (loginFragment != null && registerFragment != null) {
      loginFragment.hideEmailError();

      registerFragment.clearEmailError();
    }
  }

  /**
   * Returns the page-based name, or FacebookLogin or GoogleLogin after the matching button was
   * tapped.
   */
  @Override public String getLoginType() {
    return pageName;
  }

  /**
   * On the sign-up page, RegisterFragment's checkbox logic supplies the newsletter answer; on any
   * other page the base class decides.
   */
  @Override public String getNewsletters() {
    if ("register_type".equals(enterType)) {
      return registerFragment.getNewsletters();
    }

    return super.getNewsletters();
  }

  @Override public String getLoginFrom() {
    return loginFromPage;
  }

  @OnClick({ R.id.tv_agree_policy, R.id.tv_terms_and_conditions, R.id.img_back, R.id.ln_facebook_login,
      R.id.ln_google_login }) public void onViewClick(View view) {
    // Each analytics event picks its register or login string from isRegisterMode at click time,
    // which means from the page currently selected.
    switch (view.getId()) {
      case R.id.img_back:
        if (getActivity() != null) {
          getActivity().finish();
        }
        break;
      case R.id.ln_facebook_login:
        // pageName is set before the flow starts, so getLoginType reports the social login type
        // while that flow runs.
        pageName = "FacebookLogin";
        toggleFacebookLogin();
        ToolbarHelper.with(getActivity()).logEvent(ResourceUtils.getString((isRegisterMode()) ? R.string.fire_register_facebook :
            R.string.fire_login_facebook));
        break;
      case R.id.ln_google_login:
        pageName = "GoogleLogin";
        startGoogleSignIn();
        ToolbarHelper.with(getActivity()).logEvent(ResourceUtils.getString((isRegisterMode()) ? R.string.fire_register_google : R.string.fire_login_google));
        break;
      case R.id.tv_agree_policy:
        BrowserActivity.startWithUserInfo(getActivity(), ApiUrls.ArticleUrls.privacyArticleUrl, ResourceUtils.getString(R.string.privacy_policy),false);
        ToolbarHelper.with(getActivity()).logEvent(ResourceUtils.getString((isRegisterMode()) ? R.string.fire_register_plocy : R.string.fire_login_plocy));
        break;
      case R.id.tv_terms_and_conditions:
        BrowserActivity.startWithUserInfo(getActivity(), ApiUrls.ArticleUrls.termArticleUrl,
            ResourceUtils.getString(R.string.terms_and_conditions),false);
        ToolbarHelper.with(getActivity()).logEvent(ResourceUtils.getString((isRegisterMode()) ? R.string.fire_register_terms_conditions : R.string.fire_login_terms_conditions));
        break;
    }
  }

  /**
   * Returns true only when sign is present, its isShow equals "1" ignoring case, and it has an
   * android block. For example, isShow "0" returns false, and no button styling is applied.
   */
  public final boolean isSignShown(ActivityThemeInfo.DataJsonBean themeJson) {
    return themeJson != null
        && themeJson.sign != null
        && (themeJson.sign.isShow.equalsIgnoreCase("1"))
        && themeJson.sign.android != null;
  }

  /**
   * RegisterFragment calls this with its register button. The text color is set first when
   * btnFcolor is a valid color. After that, a btnPic URL takes priority over btnBcolor, so the
   * solid background color is used only when no picture URL is given.
   */
  public void applyButtonStyle(ActivityThemeInfo.DataJsonBean themeJson, Button btnSign) {
    if (isSignShown(themeJson) && themeJson.sign.android != null) {
      ActivityThemeInfo.DataJsonBean.SignBean.AndroidSignBean signBeanData =
          themeJson.sign.android;

      if (!EmptyUtils.isEmpty(signBeanData.btnFcolor) && ColorUtils.isValidColor(
          signBeanData.btnFcolor) && btnSign != null) {
        btnSign.setTextColor(Color.parseColor(signBeanData.btnFcolor));
      }

      if (!EmptyUtils.isEmpty(signBeanData.btnPic)) {

        try {
          // The picture is fetched from the URL and decoded inside a Callable, then passed through
          // RxUtils' scheduler and result transformers. Only a non-null drawable replaces the
          // background, and onFailure leaves the button unchanged.
          RxUtils.fromCallable(new Callable<Drawable>() {
            @Override public Drawable call() throws Exception {
              // try-with-resources closes the stream whether decoding returns or throws.
              try (InputStream in = new URL(signBeanData.btnPic).openStream()) {
                return Drawable.createFromStream(in, null);
              }
            }
          })
              .compose(RxUtils.schedulerTransformer())
              .compose(RxUtils.resultTransformer())
              .subscribe(RxUtils.toObserver(new ResultCallback<Drawable>() {
                @Override public void onSuccess(Drawable d) {
                  if (d != null && btnSign != null) {
                    btnSign.setBackground(d);
                  }
                }

                @Override public void onFailure(String msg) {
                }
              }));
        } catch (Exception e) {
          // Exceptions thrown while the chain is being built or subscribed are only printed, so
          // the button keeps its current look.
          e.printStackTrace();
        }
      } else if (!EmptyUtils.isEmpty(signBeanData.btnBcolor) && ColorUtils.isValidColor(
          signBeanData.btnBcolor) && btnSign != null) {
        btnSign.setBackgroundColor(Color.parseColor(signBeanData.btnBcolor));
      }
    }
  }

  /**
   * Uses the same isShow gate as isSignShown but checks the android block separately. It then sets
   * the tab indicator color from tabBscolor and loads topPic into the header image with FIT_XY
   * scaling.
   */
  public final void applyThemeStyle(ActivityThemeInfo.DataJsonBean dataJsonBean) {
    if (dataJsonBean != null
        && dataJsonBean.sign != null
        && (dataJsonBean.sign.isShow.equalsIgnoreCase("1"))) {
      ActivityThemeInfo.DataJsonBean.SignBean data = dataJsonBean.sign;
      ActivityThemeInfo.DataJsonBean.SignBean.AndroidSignBean androidSignData = data.android;
      if (androidSignData != null) {//登录/注册时标题样式，被选中的颜色
        if (!EmptyUtils.isEmpty(androidSignData.tabBscolor) && ColorUtils.isValidColor(
            androidSignData.tabBscolor) && tabLayout != null) {
          tabLayout.setSelectedTabIndicatorColor(Color.parseColor(androidSignData.tabBscolor));
        }

        if (!EmptyUtils.isEmpty(androidSignData.topPic)) {
          try {
            img_show.loadImage(androidSignData.topPic,
                ImageView.ScaleType.FIT_XY);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }
}
