/*
 * Handles clicks on the suggest-enhance popup. Each button gets its own instance, which holds the
 * fragment and an action code, and onClick performs that button's action on the fragment before
 * logging the matching analytics event. Closing dismisses the fragment, premium opens the premium
 * screen through the fragment's launcher, and the save buttons go through FreeSaveManager or the
 * view model. Try another reopens home.
 */
package app.enhance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics.Analytics;

import gp.FreeSaveManager;

import kotlin.jvm.internal.Intrinsics;

import pf.PremiumIntentFactory;

import rq.PremiumLaunchMode;

import snapedit.app.remove.screen.home.HomeComposeActivity;

/**
 * A single listener class serves every button of the suggest-enhance popup. The action code passed
 * in picks the branch. Any value other than 0 to 3 falls through to "try another".
 */
public final class EnhanceAnimeResultClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; it chooses the switch branch on every click.
     */
    public final int action;
    /**
     * The fragment every branch acts on; it must not be null, or each branch throws before doing
     * anything.
     */
    public final EnhanceAnimeResultFragment fragment;

    public EnhanceAnimeResultClickListener(EnhanceAnimeResultFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        EnhanceAnimeResultFragment fragment = this.fragment;
        switch (action) {
            case 0: // close clicked
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // This dismisses even if the fragment's state is already saved, instead of
                // throwing.
                fragment.dismissAllowingStateLoss();
                // Each branch performs its action first and logs its own analytics event
                // afterwards.
                Analytics.get().events.log("SUGGEST_ENHANCE_POPUP_CLICK_CLOSE", new Bundle());
                break;
            case 1: // show premium click
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Source select_anime_popup and mode NORMAL go into the intent as extras for the
                // premium screen.
                Intent intent = PremiumIntentFactory.create(
                        fragment.requireContext(),
                        "select_anime_popup",
                        PremiumLaunchMode.NORMAL
                );
                // The premium screen is started through the fragment's pickImageLauncher, not
                // through startActivity.
                fragment.pickImageLauncher.launch(intent);
                Analytics.get().events.log("SUGGEST_ENHANCE_POPUP_SHOW_PREMIUM", new Bundle());
                break;
            case 2: // save free click
                // lazyService must yield a FreeSaveManager, or the cast throws. Its rewarded ad
                // decides what BottomSheetLambda receives, and the event is logged once
                // requestFreeSave returns, whatever the ad's outcome.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((FreeSaveManager) fragment.lazyService.getValue())
                        .requestFreeSave(fragment.requireActivity(), new BottomSheetLambda(1, fragment));
                Analytics.get().events.log("SUGGEST_ENHANCE_POPUP_SAVE_FREE", new Bundle());
                break;
            case 3: // save premium click
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().saveImage();
                Analytics.get().events.log("SUGGEST_ENHANCE_POPUP_SAVE_PREMIUM", new Bundle());
                break;
            default: // try another click
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext throws if the fragment is no longer attached, so a click after
                // detach fails here.
                Context context = fragment.requireContext();
                intent = new Intent(context, HomeComposeActivity.class);
                // This opens home with premium suppressed and the enhance_image service requested.
                intent.putExtra("bundle_should_open_premium", false);
                intent.putExtra("open_service", "enhance_image");
                context.startActivity(intent);
                Analytics.get().events.log("SUGGEST_ENHANCE_POPUP_TRY_ANOTHER", new Bundle());
                break;
        }
    }
}
