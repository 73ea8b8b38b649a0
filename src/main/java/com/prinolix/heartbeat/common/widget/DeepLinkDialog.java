/*
 * Builds a dialog as wide as the screen, with a dimmed background, a title, a count and agree and
 * cancel buttons. Both buttons dismiss it. Agree then calls the listener given to
 * setOnItemClickListener, so that listener must be set before agree can be tapped. setContent and
 * the listener setter return the builder for chaining.
 */
package com.prinolix.heartbeat.common.widget;

import android.content.Context;
import android.view.LayoutInflater;

import databinding.DeepLinkDialogBinding;

import kotlin.jvm.internal.Intrinsics;

import utils.ScreenUtils;

public final class DeepLinkDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {
        private DeepLinkDialogBinding binding;
        private OnItemClickListener onItemClick;

        public interface OnItemClickListener {
            void onAgreeClick();
        }

        public Builder(Context context) {
            super(context);
            binding = DeepLinkDialogBinding.inflate(LayoutInflater.from(context));
            setContentView(binding.getRoot());
            setWidth(ScreenUtils.getScreenWidth(context));
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);

            binding.btnAgree.setOnClickListener(v -> {
                // Dismissing comes first, so the dialog is already closed even when the
                // missing-listener check below throws.
                dismiss();
                // The listener is expected to be set before the dialog is shown
                if (onItemClick == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onItemClick");
                }
                onItemClick.onAgreeClick();
            });

            binding.btnCancel.setOnClickListener(v -> {
                dismiss();
            });

        }

        /**
         * Both strings go straight into the views inflated by the constructor, so they can be
         * replaced again after construction.
         */
        public final Builder setContent(String title, String count) {
            binding.tvTitle.setText(title);
            binding.tvCount.setText(count);
            return this;
        }

        public final Builder setOnItemClickListener(OnItemClickListener onItemClick) {
            this.onItemClick = onItemClick;
            return this;
        }

    }
}
