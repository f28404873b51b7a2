/*
 * Binds a changelog version row: the version title comes from a string resource and is followed by
 * an optional date in parentheses, all styled with spans in one TextView.
 */
package com.av.ol.common.models.viewholders.changelogs;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.models.holders.models.changelogs.ModelChangelogHeader;

public class CommonChangelogHeaderHolder extends RecyclerView.ViewHolder {

    protected final TextView txtTitle;
    protected final View ltRoot;

    public CommonChangelogHeaderHolder(Context context, View itemView) {
        super(itemView);
        ltRoot = itemView.findViewById(R.id.root_layout);
        txtTitle = itemView.findViewById(R.id.title_textview);
    }

    public void onBind(RecyclerView.ViewHolder viewHolder, int position, ModelChangelogHeader modelChangelogHeader, int versionTextColor, int versionDateTextColor, boolean isDarkMode) {
        String verTitleStringed = viewHolder.itemView.getContext().getString(R.string.changelog_version, modelChangelogHeader.getVersion());
        // Without a date this is empty, so the span text equals the title and only the title span
        // below applies.
        String verDateStringed = modelChangelogHeader.hasDate() ?
                " (" + modelChangelogHeader.getDate() + ")" :
                "";

        SpannableString spannableString = new SpannableString(
                verTitleStringed +
                        verDateStringed
        );

        // The title colour covers index 0 up to the title length; with a 10-character title and
        // the date part " (x)", it covers 0 to 10 of 14.
        spannableString.setSpan(new ForegroundColorSpan(versionTextColor), 0, verTitleStringed.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The date spans start where the title ends and run to the end, giving the date its own
        // colour at three quarters of the text size; they are skipped without a date because that
        // range would be empty.
        if(modelChangelogHeader.hasDate()) {
            spannableString.setSpan(new ForegroundColorSpan(versionDateTextColor), verTitleStringed.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(.75f), verTitleStringed.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        txtTitle.setText(spannableString);
    }
}
