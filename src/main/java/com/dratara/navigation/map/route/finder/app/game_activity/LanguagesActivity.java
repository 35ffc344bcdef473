/*
 * Language picker shown either on first launch from the splash screen or from inside the app.
 * onCreate builds the static languages list from DateFormatter's parallel name, flag and code
 * arrays. It seeds LanguageSelection from the saved code, reads isFromSplash from the intent
 * extras and shows the list through LanguageAdapter, with a search box that filters it. Confirming
 * stores the selected code, then navigateAfterSelection either opens BottomNavigationActivity (the
 * splash path, which also clears the first-time flag) or returns RESULT_OK to the caller. binding
 * and languagesAdapter must be assigned before the helpers that read them run, or they throw.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.LanguageAdapter;
import app.ads.AdSize;
import app.binding.LanguagesBinding;
import app.util.AppUtils;
import app.util.DateFormatter;

import ads.AdManager;

import kotlin.collections.ArraysKt;

import com.dratara.navigation.map.route.finder.app.BottomNavigationActivity;

import app.language.LanguageSelection;

import app.util.PreferenceStore;

import app.model.Language;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LanguagesActivity extends LanguagesInjectingActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Static and rebuilt on every onCreate, so all instances share one list; getLanguageList and
     * Companion return this same object.
     */
    public static ArrayList languages = new ArrayList();
    public LanguagesBinding binding;

    public LanguageAdapter languagesAdapter;
    /**
     * Stays true unless the intent extras carry an isFromSplash value, so opening the screen with
     * no extras behaves like the splash path.
     */
    public boolean isFromSplash = true;

    public static final ArrayList getLanguageList() {
        return languages;
    }


    /**
     * Static bridge used by the ivBack click listener; it only forwards to goBack on the given
     * activity.
     */
    public static final void handleBackClick(LanguagesActivity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.goBack();
    }

    /**
     * Confirm writes the current selection both to DateFormatter.languageCode and to app
     * settings, then navigates.
     */
    public static final void handleConfirmClick(LanguagesActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Both destinations receive the same value: whatever LanguageSelection holds at the moment
        // of the click.
        DateFormatter.languageCode = LanguageSelection.getSelectedLanguage();
        activity.getAppSettings().setSelectedLanguageCode(LanguageSelection.getSelectedLanguage());
        activity.navigateAfterSelection();
    }

    @Override
    public void goBack() {
        // goBack and navigateAfterSelection call each other but cannot loop. With isFromSplash
        // true, navigateAfterSelection returns before reaching goBack, and with false, goBack
        // finishes directly.
        if (!isFromSplash) {
            finish();
        } else {
            navigateAfterSelection();
        }
    }

    public final void startArrowAnimation() {
        // Slides the arrow 50 pixels right over 600 ms, then back in reverse, forever, so one full
        // back-and-forth cycle takes 1200 ms.
        Animation animation = new TranslateAnimation(0.0f, 50.0f, 0.0f, 0.0f);
        animation.setDuration(600L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        LanguagesBinding languagesBinding = this.binding;
        if (languagesBinding == null) {
            // This call always throws, so the null assignment after it never runs; using the
            // binding before onCreate assigns it fails here.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            languagesBinding = null;
        }
        languagesBinding.ivArrow.startAnimation(animation);
    }

    public final ArrayList buildLanguageList() {
        String[] langNames = DateFormatter.langName;
        Intrinsics.checkNotNullExpressionValue(langNames, "langName");
        List names = ArraysKt.toList(langNames);
        int[] flagIds = DateFormatter.langFlags;
        Intrinsics.checkNotNullExpressionValue(flagIds, "langFlags");
        List flags = ArraysKt.toList(flagIds);
        String[] langCodes = DateFormatter.langCodes;
        Intrinsics.checkNotNullExpressionValue(langCodes, "langCodes");
        List uris = ArraysKt.toList(langCodes);
        // Builds pairs shaped ((name, flag), code). zip stops at the shorter list, so with 3
        // names, 3 flags and 2 codes only 2 Language objects are produced and the extra entries
        // are dropped.
        Iterable zipped = CollectionsKt.zip(CollectionsKt.zip((Iterable) names, (Iterable) flags), (Iterable) uris);
        // zipped is a List, so its size sets the initial capacity; the default of 10 applies only
        // to non-collection iterables.
        ArrayList languageList = new ArrayList(CollectionsKt.collectionSizeOrDefault(zipped, 10));
        Iterator iterator = zipped.iterator();
        while (iterator.hasNext()) {
            Pair item = (Pair) iterator.next();
            Object first = ((Pair) item.getFirst()).getFirst();
            Intrinsics.checkNotNullExpressionValue(first, "<get-first>(...)");
            String name = (String) first;
            Object second = item.getSecond();
            Intrinsics.checkNotNullExpressionValue(second, "<get-second>(...)");
            String uri = (String) second;
            // The Language constructor takes name, code and flag resource in that order, which
            // differs from the order of the zipped pair; the variable named uri holds the language
            // code.
            int iconRes = ((Number) ((Pair) item.getFirst()).getSecond()).intValue();
            languageList.add(new Language(name, uri, iconRes));
        }
        return languageList;
    }

    public final LanguageAdapter getLanguagesAdapter() {
        LanguageAdapter languageAdapter = this.languagesAdapter;
        if (languageAdapter != null) {
            return languageAdapter;
        }
        // Throws if languagesAdapter has not been assigned, so every caller (setupRecyclerView,
        // the search watcher) depends on it being set first.
        Intrinsics.throwUninitializedPropertyAccessException("languagesAdapter");
        return null;
    }


    public final void setupRecyclerView() {
        LanguagesBinding languagesBinding = this.binding;
        if (languagesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            languagesBinding = null;
        }
        languagesBinding.rvLanguages.setLayoutManager(new LinearLayoutManager(getActivity()));
        languagesBinding.rvLanguages.setAdapter(getLanguagesAdapter());
        // Submits the static list, so this must run after buildLanguageList has filled languages
        // in onCreate.
        getLanguagesAdapter().submitList(languages);
    }

    public final void loadNativeAd() {
        boolean languagesNativeAdEnabled = AdManager.INSTANCE.getLanguagesNativeEnabled();
        LanguagesBinding languagesBinding = this.binding;
        if (languagesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            languagesBinding = null;
        }
        LinearLayout adView = languagesBinding.nativeAd;
        Intrinsics.checkNotNullExpressionValue(adView, "nativeAd");
        loadAd("LANGUAGES_NATIVE_KEY", languagesNativeAdEnabled, adView, false, AdSize.SMALL_BOTTOM_CTA, "Languages");
    }

    public final void navigateAfterSelection() {
        if (isFromSplash) {
            // On the splash path, the first-time flag is cleared, the main screen is started and
            // this activity finishes, so Back from the main screen does not return here.
            getAppSettings().setFirstTime(false);
            startActivity(new Intent(getActivity(), BottomNavigationActivity.class));
            finish();
            return;
        }
        // The result is set before goBack finishes, so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguagesBinding inflate = LanguagesBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        binding = inflate;


        // The list is built before setupRecyclerView submits it; reversing these steps would show
        // the previous contents of the static list.
        languages = buildLanguageList();

        LanguagesBinding languagesBinding = binding;
        if (languagesBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            languagesBinding = null;
        }
        setContentView(languagesBinding.getRoot());

        loadNativeAd();

        startArrowAnimation();

        // Seeds the selection from the saved code, so confirming without picking a new language
        // writes the same code back.
        LanguageSelection.setSelectedLanguage(getAppSettings().getLanguageCode());

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                isFromSplash = bundle.getBoolean("isFromSplash", true);
            }
        }
        setupRecyclerView();

        LanguagesBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        PreferenceStore prefs = new PreferenceStore(getActivity());
        // Uses the same theme-index lookup as the other screens: position 0 when no ColorPos has
        // been saved.
        int primarycolor = ContextCompat.getColor(getActivity(), AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes);
        viewBinding.toolbar.setBackgroundColor(primarycolor);

        // No back arrow when coming from splash; the system back button still goes through
        // goBack.
        if (isFromSplash) {
            viewBinding.ivBack.setVisibility(View.GONE);
        } else {
            viewBinding.ivBack.setVisibility(View.VISIBLE);
        }

        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LanguagesActivity.handleBackClick(LanguagesActivity.this, it);
            }
        });

        TextView searchField = viewBinding.etSearch;
        Intrinsics.checkNotNullExpressionValue(searchField, "etSearch");
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                LanguageAdapter adapter = LanguagesActivity.this.getLanguagesAdapter();
                // On each edit, the whole current text of the search field is passed to the
                // adapter's filter, not just the changed characters.
                adapter.filterLanguages(String.valueOf(text));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });

        viewBinding.btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LanguagesActivity.handleConfirmClick(LanguagesActivity.this, it);
            }
        });
    }

    /**
     * Gives instance-style access to the static list: getLanguageList returns
     * LanguagesActivity.languages. The constructor that takes a marker just delegates to the
     * no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ArrayList getLanguageList() {
            return LanguagesActivity.getLanguageList();
        }

        public Companion() {
        }
    }
}
