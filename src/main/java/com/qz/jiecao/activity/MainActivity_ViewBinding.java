/*
 * Looks up MainActivity's annotated views in the layout, routes clicks on the four tab containers
 * to onViewClicked, and undoes both in unbind. Each lookup throws with the quoted field
 * description if the id is missing or the view is of the wrong type. The four tab containers are
 * also kept in fields of their own, so that unbind can detach their click listeners after the
 * activity's fields are nulled.
 */
package com.qz.jiecao.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.jiecao.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  private View llShouyeView;
  private View llSmallVideoView;
  private View llMyCenterView;
  private View llMissionView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imgShouye = Utils.findRequiredViewAsType(source, R.id.img_shouye, "field 'imgShouye'", ImageView.class);
    target.tvShouye = Utils.findRequiredViewAsType(source, R.id.tv_shouye, "field 'tvShouye'", TextView.class);
    // The description names both the field and the click method, so an error for a missing
    // ll_shouye points at both.
    view = Utils.findRequiredView(source, R.id.ll_shouye, "field 'llShouye' and method 'onViewClicked'");
    target.llShouye = Utils.castView(view, R.id.ll_shouye, "field 'llShouye'", LinearLayout.class);
    llShouyeView = view;
    // ButterKnife's debouncing listener drops a rapid repeat tap. All four tab containers call the
    // same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgSmallVideo = Utils.findRequiredViewAsType(source, R.id.img_small_video, "field 'imgSmallVideo'", ImageView.class);
    target.tvSmallVideo = Utils.findRequiredViewAsType(source, R.id.tv_small_video, "field 'tvSmallVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_small_video, "field 'llSmallVideo' and method 'onViewClicked'");
    target.llSmallVideo = Utils.castView(view, R.id.ll_small_video, "field 'llSmallVideo'", LinearLayout.class);
    llSmallVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgMyCenter = Utils.findRequiredViewAsType(source, R.id.img_my_center, "field 'imgMyCenter'", ImageView.class);
    target.tvMyCenter = Utils.findRequiredViewAsType(source, R.id.tv_my_center, "field 'tvMyCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_center, "field 'llMyCenter' and method 'onViewClicked'");
    target.llMyCenter = Utils.castView(view, R.id.ll_my_center, "field 'llMyCenter'", LinearLayout.class);
    llMyCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMission = Utils.findRequiredViewAsType(source, R.id.tv_mission, "field 'tvMission'", TextView.class);
    target.imgMission = Utils.findRequiredViewAsType(source, R.id.img_mission, "field 'imgMission'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mission, "field 'llMission' and method 'onViewClicked'");
    target.llMission = Utils.castView(view, R.id.ll_mission, "field 'llMission'", LinearLayout.class);
    llMissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShouye = null;
    target.tvShouye = null;
    target.llShouye = null;
    target.imgSmallVideo = null;
    target.tvSmallVideo = null;
    target.llSmallVideo = null;
    target.imgMyCenter = null;
    target.tvMyCenter = null;
    target.llMyCenter = null;
    target.tvMission = null;
    target.imgMission = null;
    target.llMission = null;
    target.llBottom = null;
    target.frameLayout = null;

    // Removing the listeners stops the views from calling back into the activity through the
    // anonymous classes that hold target.
    llShouyeView.setOnClickListener(null);
    llShouyeView = null;
    llSmallVideoView.setOnClickListener(null);
    llSmallVideoView = null;
    llMyCenterView.setOnClickListener(null);
    llMyCenterView = null;
    llMissionView.setOnClickListener(null);
    llMissionView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
