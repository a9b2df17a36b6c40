package com.simple.tok.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simple.tok.R;

/**
 * Binds the activity's view fields on construction and clears them in unbind. One instance serves
 * a single bind and unbind cycle.
 */
public class PublishTopicActivity_ViewBinding implements Unbinder {
  private PublishTopicActivity target;

  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
    // Views are looked up from the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTopicActivity_ViewBinding(PublishTopicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // goes into that error.
    target.abolish = Utils.findRequiredViewAsType(source, R.id.tv_abolish_title_bar, "field 'abolish'", TextView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.tv_publish_title_bar, "field 'publish'", TextView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'title_bar'", TextView.class);
    target.publish_topic_ed = Utils.findRequiredViewAsType(source, R.id.publish_topic_ed, "field 'publish_topic_ed'", EditText.class);
    target.publish_topic_tv = Utils.findRequiredViewAsType(source, R.id.publish_topic_tv, "field 'publish_topic_tv'", TextView.class);
    target.publish_house_rela = Utils.findRequiredViewAsType(source, R.id.publish_house_rela, "field 'publish_house_rela'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishTopicActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abolish = null;
    target.publish = null;
    target.title_bar = null;
    target.publish_topic_ed = null;
    target.publish_topic_tv = null;
    target.publish_house_rela = null;
  }
}
