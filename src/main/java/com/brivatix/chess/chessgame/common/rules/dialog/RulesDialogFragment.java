package com.brivatix.chess.chessgame.common.rules.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.crosspromo.CrossPromoTitleView;
import com.brivatix.chess.chessgame.common.crosspromo.DraughtsPromoConfig;
import com.brivatix.chess.chessgame.common.crosspromo.PromoConfig;
import com.brivatix.chess.chessgame.common.crosspromo.SudokuPromoConfig;
import com.brivatix.chess.chessgame.common.dialog.CommonDialogFragment;
import com.brivatix.chess.chessgame.game.GameScreen;

/**
 * Cross-promotion dialog of a rule chain: the icon, title and message of the promoted app.
 * Install reports the package to the game screen; later and back continue the chain's pending
 * action.
 */
public class RulesDialogFragment extends CommonDialogFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PromoConfig config = getPromoConfig();
        CrossPromoTitleView titleView = inflateTitle();
        titleView.setIcon(config.getIconResId());
        titleView.setTitle(config.getTitleResId());

        TextView descriptionView = inflateDescription();
        descriptionView.setText(config.getMessageResId());

        positiveButton.setText(R.string.install);
        negativeButton.setText(R.string.later);
    }

    @Override
    protected void onPositiveClick(View view) {
        super.onPositiveClick(view);
        getListener().onInstallPromotedApp(getPackageName());
    }

    @Override
    protected void onNegativeClick(View view) {
        super.onNegativeClick(view);
        getListener().showLoading();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        getListener().showLoading();
    }

    /**
     * The dialog is shown by GameFragment in its child fragment manager, so the parent fragment is
     * the game screen.
     */
    private GameScreen.GameScreenListener getListener() {
        return (GameScreen.GameScreenListener) getParentFragment();
    }

    private String getPackageName() {
        return getArguments().getString(KEY_PACKAGE_NAME);
    }

    /**
     * The sudoku config for its package, the draughts config for any other.
     */
    private PromoConfig getPromoConfig() {
        PromoConfig sudoku = new SudokuPromoConfig();
        return sudoku.getPackageName().equals(getPackageName()) ? sudoku : new DraughtsPromoConfig();
    }

    @Override
    protected int getTitleLayout() {
        return R.layout.dialog_cross_promo_title;
    }

    public static DialogFragment newInstance(String packageName) {
        RulesDialogFragment fragment = new RulesDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PACKAGE_NAME, packageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final String KEY_PACKAGE_NAME = "keyPackageName";
}
