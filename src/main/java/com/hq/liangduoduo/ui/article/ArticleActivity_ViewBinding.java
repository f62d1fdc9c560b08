/*
 * Binds ArticleActivity's annotated view fields and click handlers to views found under a root
 * view, and releases them on unbind. Six views are both stored in fields and wired to the single
 * onViewClicked(View) handler, which receives the clicked view so it can tell them apart: the
 * call-phone text, the back, love, share and report icons, and the navigation row. All other
 * fields are plain typed lookups. unbind nulls every field on the activity, removes the six
 * listeners and can run only once.
 */
package com.hq.liangduoduo.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq.liangduoduo.R;

public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;
  /**
   * Each of these six holds a clickable view only so that unbind can later remove its listener;
   * they are not read anywhere else.
   */
  private View tvCallPhoneView;
  private View ivBackView;
  private View ivLoveView;
  private View ivShareView;
  private View ivReportView;
  private View llNavigationView;

  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups go through Utils, which fails with the quoted field or method description when an id
   * is missing or has the wrong type, so layout and fields must stay in step.
   */
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticlePrice = Utils.findRequiredViewAsType(source, R.id.tv_article_price, "field 'tvArticlePrice'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tvAttribute'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.ivUserImg, "field 'ivUserImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // For clickable views the raw View is found first, then cast for the typed field, and the same
    // View object is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    tvCallPhoneView = view;
    // Every click handler passes the clicked view p0 through, so onViewClicked must switch on its
    // id; adding a new clickable view here also needs a new case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.tvGetTitle = Utils.findRequiredViewAsType(source, R.id.tv_get_title, "field 'tvGetTitle'", TextView.class);
    target.tvGetAttribute = Utils.findRequiredViewAsType(source, R.id.tv_get_attribute, "field 'tvGetAttribute'", TextView.class);
    target.tvGetTime = Utils.findRequiredViewAsType(source, R.id.tv_get_time, "field 'tvGetTime'", TextView.class);
    target.tvPullTitle = Utils.findRequiredViewAsType(source, R.id.tv_pull_title, "field 'tvPullTitle'", TextView.class);
    target.tvPullStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_pull_start_location, "field 'tvPullStartLocation'", TextView.class);
    target.tvPullEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_pull_end_location, "field 'tvPullEndLocation'", TextView.class);
    target.tvPullType = Utils.findRequiredViewAsType(source, R.id.tv_pull_type, "field 'tvPullType'", TextView.class);
    target.tvPullNum = Utils.findRequiredViewAsType(source, R.id.tv_pull_num, "field 'tvPullNum'", TextView.class);
    target.pullCard = Utils.findRequiredViewAsType(source, R.id.pull_card, "field 'pullCard'", CardView.class);
    // Back icon: stored as ivBack and also wired to the shared handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Love icon wiring follows the same find, cast, keep and listen sequence.
    view = Utils.findRequiredView(source, R.id.iv_love, "field 'ivLove' and method 'onViewClicked'");
    target.ivLove = Utils.castView(view, R.id.iv_love, "field 'ivLove'", ImageView.class);
    ivLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Share icon, wired the same way.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Report icon, wired the same way.
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClicked'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.getCardView = Utils.findRequiredViewAsType(source, R.id.get_cardView, "field 'getCardView'", CardView.class);
    // The navigation row is a LinearLayout, so the cast here uses LinearLayout.class rather than a
    // TextView or ImageView.
    view = Utils.findRequiredView(source, R.id.ll_navigation, "field 'llNavigation' and method 'onViewClicked'");
    target.llNavigation = Utils.castView(view, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
    llNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sellCard = Utils.findRequiredViewAsType(source, R.id.sell_card, "field 'sellCard'", CardView.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // Throws on a second call because target was nulled the first time, which keeps the release
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All view fields are nulled so the activity no longer holds views after unbind.
    target.tvTitle = null;
    target.tvArticleTitle = null;
    target.tvArticlePrice = null;
    target.tvAttribute = null;
    target.tvLocation = null;
    target.tvDetail = null;
    target.rvImage = null;
    target.ivUserImg = null;
    target.tvUserName = null;
    target.tvCallPhone = null;
    target.rvRecommend = null;
    target.tvGetTitle = null;
    target.tvGetAttribute = null;
    target.tvGetTime = null;
    target.tvPullTitle = null;
    target.tvPullStartLocation = null;
    target.tvPullEndLocation = null;
    target.tvPullType = null;
    target.tvPullNum = null;
    target.pullCard = null;
    target.ivBack = null;
    target.ivLove = null;
    target.ivShare = null;
    target.ivReport = null;
    target.ivBackground = null;
    target.getCardView = null;
    target.llNavigation = null;
    target.sellCard = null;

    // Listeners are removed after the fields are cleared, using the kept View references rather
    // than the now-null fields.
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLoveView.setOnClickListener(null);
    ivLoveView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;
    llNavigationView.setOnClickListener(null);
    llNavigationView = null;
  }
}
