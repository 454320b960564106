/*
 * Lets a TV user choose dark or light mode and shows a horizontal list of colour themes.
 * onCreateView inflates the shared binding, checks the radio button that matches the saved night
 * mode, wires click and focus listeners to the two mode buttons, and fills the theme list, in that
 * order; every step reads the same binding field. Clicking the mode that is not already checked
 * opens a confirmation dialog. Confirming saves the chosen mode and, after a short delay, restarts
 * the app at the dashboard. Focus listeners in the fragment and in the dialog find views by their
 * tags, turn the focused control's label white, and restore the theme text colour when focus
 * leaves.
 */
package com.galvalio.smarterspro19.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalio.smarterspro19.R;
import com.galvalio.smarterspro19.activity.DashboardTVActivity;
import com.galvalio.smarterspro19.activity.SettingsActivity;
import com.galvalio.smarterspro19.adapter.ThemesTestAdapter;
import com.galvalio.smarterspro19.databinding.FragmentSwitchThemeBinding;
import com.galvalio.smarterspro19.model.ThemeModel;
import com.galvalio.smarterspro19.utils.Common;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy;
import com.rubensousa.dpadrecyclerview.ParentAlignment;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class SwitchThemeFragment extends Fragment {

    /**
     * Index in themeslist of the saved theme, passed to the adapter as its starting selection; -1
     * means no entry is preselected.
     */
    private int positionToSelect;
    /**
     * Assigned in onCreateView; every later use checks it for null before touching a view.
     */
    @Nullable
    private FragmentSwitchThemeBinding binding;
    /**
     * Refilled on every setThemeAdapter call and handed to ThemesTestAdapter.
     */
    @NotNull
    private ArrayList<ThemeModel> themeslist;

    public SwitchThemeFragment() {
        super();
        // Starts at -1 so that nothing is preselected until a saved theme name matches an entry.
        this.positionToSelect = -1;
        this.themeslist = new ArrayList<>();
    }

    /**
     * Refills themeslist with the fixed theme entries and configures rvTheme. The list is a field,
     * so every call clears it before adding the 15 entries. An exception at any step stops the
     * rest of the setup without a message.
     */
    private final void setThemeAdapter() {
        try {
            themeslist.clear();
            themeslist.add(new ThemeModel("Blue", "#236DFF"));
            themeslist.add(new ThemeModel("Peacock Blue", "#0081A3"));
            themeslist.add(new ThemeModel("Pink", "#E80074"));
            themeslist.add(new ThemeModel("Onion", "#B1598A"));
            themeslist.add(new ThemeModel("Rose Gold", "#BA586A"));
            themeslist.add(new ThemeModel("Green", "#196930"));
            themeslist.add(new ThemeModel("Olive Green", "#7A7B00"));
            themeslist.add(new ThemeModel("Parrot Green", "#418700"));
            themeslist.add(new ThemeModel("Seagreen", "#00876F"));
            themeslist.add(new ThemeModel("Purple", "#B636E7"));
            themeslist.add(new ThemeModel("Mustard", "#977100"));
            themeslist.add(new ThemeModel("Red", "#E50914"));
            themeslist.add(new ThemeModel("Bittersweet", "#CD4A47"));
            themeslist.add(new ThemeModel("Orange", "#D64400"));
            themeslist.add(new ThemeModel("Brown", "#B26319"));

            // An empty or missing saved name becomes "Default", which matches none of the entries
            // above, so the search below leaves positionToSelect unchanged.
            String themeName = Common.INSTANCE.getThemeName(getContext());
            if (themeName == null || themeName.length() == 0) {
                themeName = "Default";
            }

            // Preselect the theme that is currently saved
            IntRange indices = CollectionsKt.getIndices(themeslist);
            // For the 15 entries the indices run from 0 to 14; the check on the next line skips
            // the loop when the list is empty.
            int i = indices.getFirst();
            int last = indices.getLast();
            if (i <= last) {
                while (true) {
                    ThemeModel model = themeslist != null ? themeslist.get(i) : null;
                    // The names must match exactly, case included. For example, a saved "Pink"
                    // fails at 0 (Blue) and 1 (Peacock Blue), then matches at 2, so
                    // positionToSelect becomes 2. Nothing here resets the field, so when no name
                    // matches it keeps its earlier value.
                    if (Objects.equals(model != null ? model.getThemeName() : null, themeName)) {
                        positionToSelect = i;
                        break;
                    }
                    // Stops after the last index, because the loop only exits through a match or
                    // through this check.
                    if (i == last) break;
                    i++;
                }
            }

            Context context = requireContext();
            int selectedPosition = positionToSelect;
            FragmentActivity fragmentActivity = requireActivity();
            // The adapter receives the starting selection once, so positionToSelect must be
            // settled before this line.
            ThemesTestAdapter themesTestAdapter = new ThemesTestAdapter(context, themeslist, selectedPosition, fragmentActivity);

            DpadRecyclerView dpadRecyclerView = null;
            FragmentSwitchThemeBinding binding = this.binding;
            if (binding != null && (dpadRecyclerView = binding.rvTheme) != null) {
                dpadRecyclerView.setExtraLayoutSpaceStrategy(new ExtraLayoutSpaceStrategy() {
                    @Override
                    public int calculateEndExtraLayoutSpace(@NotNull RecyclerView.State state) {
                        return 0;
                    }

                    // Extra layout space before the first item: half the list's width
                    @Override
                    public int calculateStartExtraLayoutSpace(@NotNull RecyclerView.State state) {
                        Object obj;
                        FragmentSwitchThemeBinding binding = SwitchThemeFragment.this.binding;
                        obj = null;
                        if (binding != null) {
                            View view = binding.rvTheme;
                            if (view != null) {
                                obj = view.getWidth();
                            }
                        }
                        return ((Integer) obj).intValue() / 2;
                    }
                });
            }

            binding = this.binding;
            // With dpValue at 0, offset is (int)(0 * density + 0.5) = 0 for any screen density;
            // for example, a density of 2.0 gives 0.5, which truncates to 0.
            float dpValue = 0;
            Float scale = null;
            if (binding != null && (dpadRecyclerView = binding.rvTheme) != null) {
                Context context2 = dpadRecyclerView.getContext();
                if (context2 != null) {
                    Resources resources = context2.getResources();
                    if (resources != null) {
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        if (displayMetrics != null) {
                            scale = displayMetrics.density;
                        }
                    }
                }
            }
            int offset = (int) (dpValue * scale + 0.5f);
            ParentAlignment.Edge edge = ParentAlignment.Edge.MIN;
            // Aligns the focused item to a keyline at half the parent's size (fraction 0.5) with
            // the offset computed above.
            ParentAlignment parentAlignment = new ParentAlignment(edge, offset, 0.5f, true, false);
            binding = this.binding;
            if (binding != null && (dpadRecyclerView = binding.rvTheme) != null) {
                dpadRecyclerView.setParentAlignment(parentAlignment, true);
            }
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            binding = this.binding;
            if (binding != null && (dpadRecyclerView = binding.rvTheme) != null) {
                // Every D-pad smooth scroll takes 200 ms at constant speed, whatever the distance
                // dx or dy.
                dpadRecyclerView.setSmoothScrollBehavior(new DpadRecyclerView.SmoothScrollByBehavior() {
                    @Override
                    public int configSmoothScrollByDuration(int dx, int dy) {
                        return 200;
                    }

                    @Override
                    @Nullable
                    public Interpolator configSmoothScrollByInterpolator(int dx, int dy) {
                        return linearInterpolator;
                    }
                });
            }

            binding = this.binding;
            if (binding != null) {
                dpadRecyclerView = binding.rvTheme;
                if (dpadRecyclerView != null) {
                    // Tells RecyclerView that adapter content changes do not change the list's own
                    // size.
                    dpadRecyclerView.setHasFixedSize(true);
                }
            }
            binding = this.binding;
            if (binding != null) {
                dpadRecyclerView = binding.rvTheme;
                if (dpadRecyclerView != null) {
                    // Lets focus leave the list past its front end but not past its back end.
                    dpadRecyclerView.setFocusOutAllowed(true, false);
                }
            }

            binding = this.binding;
            dpadRecyclerView = null;
            if (binding != null) {
                dpadRecyclerView = binding.rvTheme;
            }
            if (dpadRecyclerView != null) {
                // The adapter is attached only after alignment, scrolling and focus behaviour are
                // configured.
                dpadRecyclerView.setAdapter(themesTestAdapter);
            }

            binding = this.binding;
            if (binding != null && (dpadRecyclerView = binding.rvTheme) != null) {
                dpadRecyclerView.addOnLayoutCompletedListener(new DpadRecyclerView.OnLayoutCompletedListener() {
                    @Override
                    public void onLayoutCompleted(@NotNull RecyclerView.State state) {
                        // nothing to do after layout
                    }
                });
            }
        } catch (Exception ignored) {}
    }

    /**
     * Both buttons open the dialog only when their radio button is not already checked, so
     * choosing the current mode does nothing. The argument, true for dark and false for light,
     * becomes the dialog's isNightMode and decides which mode is saved on confirm.
     */
    private final void setupClickListeners() {
        FragmentSwitchThemeBinding binding = this.binding;
        if (binding != null) {
            View view = binding.btnSwitchToDarkMode;
            if (view != null) {
                view.setOnClickListener(view_ -> {
                    try {
                        FragmentSwitchThemeBinding binding_ = this.binding;
                        Boolean bool = null;
                        if (binding_ != null) {
                            CompoundButton compoundButton = binding_.rbSwitchToDarkMode;
                            if (compoundButton != null) {
                                bool = compoundButton.isChecked();
                            }
                        }
                        if (!bool.booleanValue()) {
                            this.showConfirmationDialog(true);
                        }
                    } catch (Exception ignored) {}
                });
            }
        }

        FragmentSwitchThemeBinding binding1 = this.binding;
        if (binding1 != null) {
            View view1 = binding1.btnSwitchToLightMode;
            if (view1 != null) {
                view1.setOnClickListener(view_ -> {
                    try {
                        FragmentSwitchThemeBinding binding_ = this.binding;
                        Boolean bool = null;
                        if (binding_ != null) {
                            CompoundButton compoundButton = binding_.rbSwitchToLightMode;
                            if (compoundButton != null) {
                                bool = compoundButton.isChecked();
                            }
                        }
                        if (!bool.booleanValue()) {
                            this.showConfirmationDialog(false);
                        }
                    } catch (Exception ignored) {}
                });
            }
        }
    }

    /**
     * Each mode button gets the fragment's own nested listener, which identifies the button by its
     * tag.
     */
    private final void setupFocusChangeListener() {
        FragmentSwitchThemeBinding binding = this.binding;
        if (binding != null) {
            View view = binding.btnSwitchToDarkMode;
            if (view != null) {
                view.setOnFocusChangeListener(new OnFocusChangeAccountListener());
            }
        }
        FragmentSwitchThemeBinding binding1 = this.binding;
        if (binding1 != null) {
            View view1 = binding1.btnSwitchToLightMode;
            if (view1 != null) {
                view1.setOnFocusChangeListener(new OnFocusChangeAccountListener());
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // Inflates without attaching to the container; the view is returned below instead.
        binding = FragmentSwitchThemeBinding.inflate(inflater, group, false);

        // Both radio buttons are set explicitly in each branch, so exactly one of them is checked
        // and it matches the saved mode.
        if (Common.INSTANCE.getNightMode(getActivity())) {
            FragmentSwitchThemeBinding binding = this.binding;
            if (binding != null) {
                CompoundButton compoundButton = binding.rbSwitchToDarkMode;
                if (compoundButton != null) {
                    compoundButton.setChecked(true);
                }
            }
            binding = this.binding;
            if (binding != null) {
                CompoundButton compoundButton = binding.rbSwitchToLightMode;
                if (compoundButton != null) {
                    compoundButton.setChecked(false);
                }
            }
        } else {
            FragmentSwitchThemeBinding binding = this.binding;
            if (binding != null) {
                CompoundButton compoundButton = binding.rbSwitchToDarkMode;
                if (compoundButton != null) {
                    compoundButton.setChecked(false);
                }
            }
            binding = this.binding;
            if (binding != null) {
                CompoundButton compoundButton = binding.rbSwitchToLightMode;
                if (compoundButton != null) {
                    compoundButton.setChecked(true);
                }
            }
        }

        // These three setup calls all read this.binding, so they must run after the inflate above.
        setupClickListeners();
        setupFocusChangeListener();
        setThemeAdapter();

        FragmentSwitchThemeBinding binding2 = this.binding;
        ConstraintLayout constraintLayout = null;

        if (binding2 != null) {
            constraintLayout = binding2.getRoot();
        }
        return constraintLayout;
    }

    /**
     * Moves focus to the button of the currently saved mode: the dark-mode button when night mode
     * is on, the light-mode button otherwise. Any exception is ignored.
     */
    public final void requestFocusFirstItem() {
        try {
            View button;
            if (Common.INSTANCE.getNightMode(getActivity())) {
                FragmentSwitchThemeBinding binding = this.binding;
                if (binding != null && (button = binding.btnSwitchToDarkMode) != null) {
                    button.requestFocus();
                }
            } else {
                FragmentSwitchThemeBinding binding = this.binding;
                if (binding != null && (button = binding.btnSwitchToLightMode) != null) {
                    button.requestFocus();
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * The argument is the mode to switch to: true saves night mode and false saves light mode if
     * the user confirms.
     */
    public final void showConfirmationDialog(boolean z) {
        FragmentActivity fragmentActivity = requireActivity();
        Dialog customDialogConfirmation = new CustomDialogConfirmation(fragmentActivity, z);
        // Showing the dialog runs its onCreate, which builds its views. The key and dismiss
        // listeners set afterwards still apply to this same dialog instance.
        customDialogConfirmation.show();

        try {
            Context context = getContext();
            // The shadow is shown only when the host context is a SettingsActivity; with any other
            // host both the show and the hide steps are skipped.
            SettingsActivity settingsActivity = context instanceof SettingsActivity ? (SettingsActivity) context : null;
            if (settingsActivity != null) {
                settingsActivity.showDialogShadow();
            }
        } catch (Exception ignored) {}

        // Swallow the back key so the dialog is closed only through its buttons
        customDialogConfirmation.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            // Returns true only for key code 4, the back key, which consumes it; every other key
            // returns false and gets the dialog's normal handling.
            return keyCode == 4;
        });

        // Removes the shadow on any dismissal, including a dismissal through the cancel button.
        customDialogConfirmation.setOnDismissListener(dialogInterface -> {
            try {
                Context context = getContext();
                SettingsActivity settingsActivity = context instanceof SettingsActivity ? (SettingsActivity) context : null;
                if (settingsActivity != null) {
                    settingsActivity.hideDialogShadow();
                }
            } catch (Exception ignored) {}
        });
    }

    /**
     * Static nested class, so it keeps its own Activity reference in c, which it uses to save the
     * mode and to restart.
     */
    public static final class CustomDialogConfirmation extends Dialog {

        @NotNull
        private final Activity c;
        /**
         * Mode to save on confirm; it also picks the mode name shown in the message.
         */
        private final boolean isNightMode;

        public CustomDialogConfirmation(@NotNull Activity c, boolean isNightMode) {
            super(c);
            this.c = c;
            this.isNightMode = isNightMode;
        }

        @Nullable
        public final LinearLayout getBtnCancel() {
            // The view fields stay null until onCreate assigns them, so these getters return null
            // before the dialog is first shown.
            return this.btnCancel;
        }

        @Nullable
        public final LinearLayout getBtnExit() {
            return this.btnExit;
        }

        @Nullable
        public final TextView getTvMessage() {
            return this.tvMessage;
        }

        @Nullable
        public final TextView getTvNegativeButton() {
            return this.tvNegativeButton;
        }

        @Nullable
        public final TextView getTvPositiveButton() {
            return this.tvPositiveButton;
        }

        @Nullable
        public final TextView getTvTitle() {
            return this.tvTitle;
        }

        @Override
        public void onCreate(@Nullable Bundle bundle) {
            super.onCreate(bundle);
            // Any of the ids below that is missing from this layout yields null, which the null
            // checks that follow then skip.
            setContentView(R.layout.custom_layout_exit_app);

            btnExit = findViewById(R.id.btn_exit);
            btnCancel = findViewById(R.id.btn_cancel);
            tvTitle = findViewById(R.id.container_top);
            tvMessage = findViewById(R.id.title_exit_app);
            tvPositiveButton = findViewById(R.id.tv_positive_button);
            tvNegativeButton = findViewById(R.id.tv_negative_button);

            View view = btnExit;
            if (view != null) {
                // Inside the dialog this name resolves to the dialog's own nested listener, not
                // the fragment's.
                view.setOnFocusChangeListener(new OnFocusChangeAccountListener());
            }

            view = btnCancel;
            if (view != null) {
                view.setOnFocusChangeListener(new OnFocusChangeAccountListener());
            }

            // The message names the target mode, dark when isNightMode is true and light
            // otherwise. The negative label is not set here and keeps its text from the layout.
            String string = !this.isNightMode ? getContext().getString(R.string.light_mode) : getContext().getString(R.string.dark_mode);

            TextView textView = tvPositiveButton;
            if (textView != null) {
                textView.setText(getContext().getString(R.string.restart));
            }

            textView = tvTitle;
            if (textView != null) {
                textView.setText(getContext().getString(R.string.restart_app));
            }

            textView = tvMessage;
            if (textView != null) {
                // Formats the restart message with that mode name.
                textView.setText(getContext().getString(R.string.app_needs_a_restart_to_load, string));
            }

            view = btnExit;
            if (view != null) {
                // Initial focus lands on the restart button.
                view.requestFocus();
            }

            view = btnExit;
            if (view != null) {
                view.setOnClickListener(view_ -> {
                    try {
                        // The mode is saved first. Then, 500 ms later on the main thread, the
                        // activity and those below it in its task are finished, the dashboard is
                        // started, and finishAffinity runs once more. If saving throws, the
                        // restart is never scheduled.
                        Common.INSTANCE.setNightMode(c, this.isNightMode);
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            this.c.finishAffinity();
                            this.c.startActivity(new Intent(this.c, DashboardTVActivity.class));
                            this.c.finishAffinity();
                        }, 500L);
                    } catch (Exception ignored) {}
                });
            }

            view = btnCancel;
            if (view != null) {
                view.setOnClickListener(view_ -> {
                    // Cancel only dismisses the dialog, so the saved mode is left unchanged.
                    dismiss();
                });
            }
        }

        /**
         * Setters replace the view references that the focus listener reads through the getters.
         */
        public final void setBtnCancel(@Nullable LinearLayout linearLayout) {
            this.btnCancel = linearLayout;
        }

        public final void setBtnExit(@Nullable LinearLayout linearLayout) {
            this.btnExit = linearLayout;
        }

        public final void setTvMessage(@Nullable TextView textView) {
            this.tvMessage = textView;
        }

        public final void setTvNegativeButton(@Nullable TextView textView) {
            this.tvNegativeButton = textView;
        }

        public final void setTvPositiveButton(@Nullable TextView textView) {
            this.tvPositiveButton = textView;
        }

        public final void setTvTitle(@Nullable TextView textView) {
            this.tvTitle = textView;
        }

        /**
         * Picks a label by the focused view's tag: "btn_exit" maps to the positive label and
         * "btn_cancel" to the negative one. A view with any other tag, or a missing label, causes
         * an early return with no change.
         */
        public final class OnFocusChangeAccountListener implements View.OnFocusChangeListener {

            @Override
            public void onFocusChange(@Nullable View view, boolean z) {
                try {
                    int color;
                    TextView textView = null;
                    if (z) {
                        if (view != null && Objects.equals(view.getTag(), "btn_exit")) {
                            textView = getTvPositiveButton();
                            if (textView != null) {
                                color = ResourcesCompat.getColor(getContext().getResources(), R.color.white, null);
                            } else return;
                        } else {
                            if (view != null && Objects.equals(view.getTag(), "btn_cancel")) {
                                textView = getTvNegativeButton();
                                if (textView != null) {
                                    color = ResourcesCompat.getColor(getContext().getResources(), R.color.white, null);
                                } else return;
                            } else return;
                        }
                    } else {
                        // When a button loses focus, its label goes back to the colour the theme
                        // gives for blackAndWhiteText.
                        color = Common.INSTANCE.getColorAccordingToTheme(getContext(), R.attr.blackAndWhiteText);
                        if (view != null && Objects.equals(view.getTag(), "btn_exit")) {
                            textView = getTvPositiveButton();
                            if (textView == null) return;
                        } else {
                            if (view != null && Objects.equals(view.getTag(), "btn_cancel")) {
                                textView = getTvNegativeButton();
                                if (textView == null) return;
                            } else return;
                        }
                    }
                    // Reached only with a non-null label and an assigned colour, because every
                    // other path returns first.
                    textView.setTextColor(color);
                } catch (Exception ignored) {}
            }
        }

        @Nullable
        private LinearLayout btnCancel;
        @Nullable
        private LinearLayout btnExit;
        @Nullable
        private TextView tvMessage;
        @Nullable
        private TextView tvNegativeButton;
        @Nullable
        private TextView tvPositiveButton;
        @Nullable
        private TextView tvTitle;
    }

    /**
     * Inner class of the fragment, so it reads the fragment's current binding each time focus
     * changes.
     */
    public final class OnFocusChangeAccountListener implements View.OnFocusChangeListener {

        @Override
        @SuppressLint({"ResourceType"})
        public void onFocusChange(@Nullable View view, boolean z) {
            CompoundButton compoundButton;
            int color;
            // On focus, the radio tint and the label of the matching mode turn white. Tags other
            // than the two mode-button tags are left unchanged.
            if (z) {
                Object tag = view != null ? view.getTag() : null;
                if (Objects.equals(tag, "btn_switch_to_dark_mode")) {
                    FragmentSwitchThemeBinding binding = SwitchThemeFragment.this.binding;
                    if (binding != null && (compoundButton = binding.rbSwitchToDarkMode) != null) {
                        compoundButton.setButtonTintList(ColorStateList.valueOf(ResourcesCompat.getColor(SwitchThemeFragment.this.getResources(), R.color.white, null)));
                    }
                    // If the binding is gone, the method returns after the tint step and the label
                    // colour is not set.
                    binding = SwitchThemeFragment.this.binding;
                    if (binding == null) return;
                    TextView textView = binding.tvSwitchToDarkMode;
                    if (textView == null) return;
                    color = ResourcesCompat.getColor(SwitchThemeFragment.this.getResources(), R.color.white, null);
                    textView.setTextColor(color);
                } else {
                    Object tag2 = view != null ? view.getTag() : null;
                    if (Objects.equals(tag2, "btn_switch_to_light_mode")) {
                        FragmentSwitchThemeBinding binding2 = SwitchThemeFragment.this.binding;
                        if (binding2 != null && (compoundButton = binding2.rbSwitchToLightMode) != null) {
                            compoundButton.setButtonTintList(ColorStateList.valueOf(ResourcesCompat.getColor(SwitchThemeFragment.this.getResources(), R.color.white, null)));
                        }
                        binding2 = SwitchThemeFragment.this.binding;
                        if (binding2 == null) return;
                        TextView textView2 = binding2.tvSwitchToLightMode;
                        if (textView2 == null) return;
                        color = ResourcesCompat.getColor(SwitchThemeFragment.this.getResources(), R.color.white, null);
                        textView2.setTextColor(color);
                    }
                }
            } else {
                // The theme's text colour is looked up once, before the tag is checked, and is
                // used both for the radio tint and for the label text.
                color = Common.INSTANCE.getColorAccordingToTheme(SwitchThemeFragment.this.getContext(), R.attr.blackAndWhiteText);
                Object tag3 = view != null ? view.getTag() : null;
                if (Objects.equals(tag3, "btn_switch_to_dark_mode")) {
                    FragmentSwitchThemeBinding binding3 = SwitchThemeFragment.this.binding;
                    if (binding3 != null && (compoundButton = binding3.rbSwitchToDarkMode) != null) {
                        compoundButton.setButtonTintList(ColorStateList.valueOf(color));
                    }
                    binding3 = SwitchThemeFragment.this.binding;
                    if (binding3 == null) return;
                    TextView textView3 = binding3.tvSwitchToDarkMode;
                    if (textView3 == null) return;
                    textView3.setTextColor(color);
                } else {
                    Object tag4 = view != null ? view.getTag() : null;
                    // A view whose tag matches neither mode button keeps its current colours.
                    if (Objects.equals(tag4, "btn_switch_to_light_mode")) {
                        FragmentSwitchThemeBinding binding4 = SwitchThemeFragment.this.binding;
                        if (binding4 != null && (compoundButton = binding4.rbSwitchToLightMode) != null) {
                            compoundButton.setButtonTintList(ColorStateList.valueOf(color));
                        }
                        binding4 = SwitchThemeFragment.this.binding;
                        if (binding4 == null) return;
                        TextView textView4 = binding4.tvSwitchToLightMode;
                        if (textView4 == null) return;
                        textView4.setTextColor(color);
                    }
                }
            }
        }
    }
}
