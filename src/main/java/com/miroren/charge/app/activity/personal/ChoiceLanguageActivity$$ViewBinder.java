/*
 * Binds ChoiceLanguageActivity's title and its two tick icons to fields through ButterKnife. It
 * also routes clicks on back and on both language rows through a DebouncingOnClickListener to
 * target.onViewClicked. unbind sets the three fields back to null and leaves the listeners on the
 * views.
 */
package com.miroren.charge.app.activity.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.miroren.charge.app.R;

public class ChoiceLanguageActivity$$ViewBinder<T extends ChoiceLanguageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.middle_text_tv, "field 'middleTextTv'");
    target.middleTextTv = finder.castView(view, R.id.middle_text_tv, "field 'middleTextTv'");
    view = finder.findRequiredView(source, R.id.language_zh_right_iv, "field 'languageZhRightIv'");
    target.languageZhRightIv = finder.castView(view, R.id.language_zh_right_iv, "field 'languageZhRightIv'");
    view = finder.findRequiredView(source, R.id.language_en_right_iv, "field 'languageEnRightIv'");
    target.languageEnRightIv = finder.castView(view, R.id.language_en_right_iv, "field 'languageEnRightIv'");
    // back and the two language rows only get listeners and no field holds them, so unbind does
    // not touch them.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.language_zh_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.language_en_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.middleTextTv = null;
    target.languageZhRightIv = null;
    target.languageEnRightIv = null;
  }
}
