/*
 * Builds a bottom sheet in code: a scroll view holding a title header and one clickable text row
 * per action. The action set, the title and the untitled-fallback flag come from three lazies
 * filled by ArgumentProvider for this fragment, so they are first read during onCreateView. Each
 * row gets a SheetItemClickListener holding its action and this fragment. onViewCreated adds a
 * show listener to the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Iterator;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.qosp.notes.R;

public final class ExpandableInfoFragment extends BottomSheetDialogFragment {
    public static final ExpandableInfoCompanion Companion = new ExpandableInfoCompanion();
    public final Lazy actionsLazy;
    public final Lazy titleLazy;
    public final Lazy untitledFallbackLazy;

    public ExpandableInfoFragment() {
        // Kotlin's lazy computes each value on the first getValue and caches it, so the repeated
        // title reads below return the same object.
        ArgumentProvider actionsProvider = new ArgumentProvider(this, 0);
        this.actionsLazy = LazyKt.lazy(actionsProvider);
        ArgumentProvider titleProvider = new ArgumentProvider(this, 1);
        this.titleLazy = LazyKt.lazy(titleProvider);
        ArgumentProvider untitledFallbackProvider = new ArgumentProvider(this, 2);
        this.untitledFallbackLazy = LazyKt.lazy(untitledFallbackProvider);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // getClass serves as a null check: a null inflater throws NullPointerException here.
        layoutInflater.getClass();
        NestedScrollView nestedScrollView = new NestedScrollView(requireContext());
        LinearLayout linearLayout = new LinearLayout(nestedScrollView.getContext());
        Context context = linearLayout.getContext();
        context.getClass();
        // The resolved attribute is used as a color int; a null result leaves the layout with no
        // background.
        Object background = ContextThemes.resolveColorAttr(context, 2130968843);
        if (background != null) {
            linearLayout.setBackground(new ColorDrawable(((Number) background).intValue()));
        }
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, so the bottom gap is 16 px at any screen density.
        linearLayout.setPadding(0, 0, 0, 16);
        LinearLayout headerRow = new LinearLayout(linearLayout.getContext());
        headerRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        // Views are styled by wrapping their context with SheetTitle or SheetItem, not by passing
        // a style argument.
        AppCompatTextView titleView = new AppCompatTextView(new ContextThemeWrapper(headerRow.getContext(), R.style.SheetTitle));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The title is the row's only child; weight 1 gives it all of the row's leftover width.
        layoutParams.weight = 1.0f;
        titleView.setLayoutParams(layoutParams);
        String title = (String) this.titleLazy.getValue();
        // The fallback string is used only when the title is null or blank and the fallback flag is
        // exactly TRUE. A null flag counts as false.
        if (title != null && !StringsKt.isBlank(title) || !Intrinsics.areEqual((Boolean) this.untitledFallbackLazy.getValue(), Boolean.TRUE)) {
            titleView.setText((String) this.titleLazy.getValue());
        } else {
            titleView.setText(titleView.getContext().getString(R.string.indicator_untitled));
        }
        headerRow.addView(titleView);
        linearLayout.addView(headerRow);
        Set actions = (Set) this.actionsLazy.getValue();
        // A null action set produces a sheet with only the header. Rows follow the set's iteration
        // order.
        if (actions != null) {
            Iterator it = actions.iterator();
            while (it.hasNext()) {
                SheetAction action = (SheetAction) it.next();
                AppCompatTextView actionRow = new AppCompatTextView(new ContextThemeWrapper(linearLayout.getContext(), R.style.SheetItem));
                String label = action.title;
                // Label order: the action's title, else the string for titleRes, else an empty
                // string. Example: with title and titleRes both null the row shows "".
                if (label == null) {
                    Number titleRes = action.titleRes;
                    if (titleRes != null) {
                        label = getString(titleRes.intValue());
                    } else {
                        label = null;
                    }
                    if (label == null) {
                        label = "";
                    }
                }
                actionRow.setText(label);
                actionRow.setOnClickListener(new SheetItemClickListener(action, this));
                Number iconRes = action.iconRes;
                if (iconRes != null) {
                    // The icon goes at the start edge at its intrinsic size; that is the left in
                    // left-to-right layouts and the right in right-to-left ones. The zeros mean no
                    // drawable on the other sides.
                    actionRow.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes.intValue(), 0, 0, 0);
                }
                linearLayout.addView(actionRow);
            }
        }
        nestedScrollView.addView(linearLayout);
        return nestedScrollView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        // getDialog is null when the fragment is not shown as a dialog, and then no show listener
        // is set.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnShowListener(new BottomSheetShowListener());
        }
    }
}
