/*
 * Holds direct references to the views of the enhance-anime result sheet, so callers can reach
 * them without repeated lookups. bind wraps a view that is already inflated, and the private
 * constructor resolves every id once against that root; nothing is inflated here. The fields are
 * final and set only in the constructor, so they keep pointing at the views found at bind time.
 */
package snapedit.app.remove.databinding;

import android.view.View;
import android.widget.TextView;

import snapedit.app.remove.R;
import snapedit.app.remove.customview.BeforeAfterView;

/**
 * View binding of layout bottom_sheet_enhance_anime_result.
 */
public final class BottomSheetEnhanceAnimeResultBinding {
    private final View root;
    public final View close;
    public final TextView title;
    public final BeforeAfterView beforeAfterView;
    public final View freeUserButtons;
    public final View buttonBuyPro;
    public final View buttonSave;
    public final View proUserButtons;
    public final View buttonSavePro;
    public final View buttonTryAnother;
    public final View buttonOverlay;
    public final View loadingLayout;

    /**
     * findViewById returns null for an id that is not in the root's tree, so a field is null when
     * the layout lacks that view.
     */
    private BottomSheetEnhanceAnimeResultBinding(View root) {
        this.root = root;
        close = root.findViewById(R.id.close);
        title = root.findViewById(R.id.title);
        beforeAfterView = root.findViewById(R.id.before_after_view);
        freeUserButtons = root.findViewById(R.id.free_user_buttons);
        buttonBuyPro = root.findViewById(R.id.button_buy_pro);
        buttonSave = root.findViewById(R.id.button_save);
        proUserButtons = root.findViewById(R.id.pro_user_buttons);
        buttonSavePro = root.findViewById(R.id.button_save_pro);
        buttonTryAnother = root.findViewById(R.id.button_try_another);
        buttonOverlay = root.findViewById(R.id.button_overlay);
        loadingLayout = root.findViewById(R.id.loading_layout);
    }

    public View getRoot() {
        return root;
    }

    public static BottomSheetEnhanceAnimeResultBinding bind(View root) {
        return new BottomSheetEnhanceAnimeResultBinding(root);
    }
}
