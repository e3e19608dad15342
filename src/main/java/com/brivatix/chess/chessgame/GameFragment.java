/*
 * Runs the chess board screen. It inflates the layout and binds the hint, share, progress, board
 * and move-counter views. In onActivityCreated it asks its PresenterRegistry for a game component,
 * which supplies the game presenter, board controller, sound player, subtitle controller and
 * analytics logger. The presenter and board controller call back through the GameScreen and board
 * listener methods, and the fragment turns those calls into sounds, dialogs, view updates or calls
 * on the other collaborator. Every dialog is added through showDialog under one shared tag, and
 * onResume and showMainMenu check that tag to see whether a dialog is already up. The challenge id
 * in the arguments decides challenge mode, which switches the menu, the move counter and the up
 * arrow.
 */
package com.brivatix.chess.chessgame;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.brivatix.chess.chessgame.common.SubtitleController;
import com.brivatix.chess.chessgame.common.ads.PremiumOfferDialog;
import com.brivatix.chess.chessgame.common.consent.ConsentDialog;
import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.dialog.action.DialogAction;
import com.brivatix.chess.chessgame.common.dialog.enpassant.EnPassantDialogFragment;
import com.brivatix.chess.chessgame.common.dialog.promotion.PawnPromotionDialogFragment;
import com.brivatix.chess.chessgame.common.dialog.replay.ReplayChallengeDialogFragment;
import com.brivatix.chess.chessgame.common.executor.Executor;
import com.brivatix.chess.chessgame.common.rate.RateAppDialog;
import com.brivatix.chess.chessgame.common.rate.RateQuestionDialog;
import com.brivatix.chess.chessgame.common.rules.dialog.RulesDialogFragment;
import com.brivatix.chess.chessgame.common.ui.HintButton;
import com.brivatix.chess.chessgame.common.ui.MovesCounterView;
import com.brivatix.chess.chessgame.common.ui.ShareButton;
import com.brivatix.chess.chessgame.game.GameScreen;
import com.brivatix.chess.chessgame.game.Turn;
import com.brivatix.chess.chessgame.game.board.BoardContract;
import com.brivatix.chess.chessgame.game.board.GameState;
import com.brivatix.chess.chessgame.game.board.view.BoardView;
import com.brivatix.chess.chessgame.game.player.Player;
import com.brivatix.chess.chessgame.game.player.Side;
import com.brivatix.chess.chessgame.game.summary.challenge.ChallengeSummaryDialog;
import com.brivatix.chess.chessgame.game.summary.level.LevelSummaryDialog;
import com.brivatix.chess.chessgame.main.MainActivity;
import com.brivatix.chess.chessgame.main.menu.MainMenuFragment;
import com.brivatix.chess.chessgame.presenter.PresenterRegistry;

/**
 * Serves as the toolbar host, the board event listener and the game screen listener at once, so
 * one object answers all three contracts.
 */
public class GameFragment extends Fragment implements GameToolbarHost, BoardContract.BoardEventListener, GameScreen.GameScreenListener {

    /**
     * Each fragment instance has its own registry, and it only ever fills the main screen slot.
     */
    private final PresenterRegistry presenters = new PresenterRegistry();

    private BoardView boardView;
    /**
     * Writes the turn subtitle; onDestroyView clears it.
     */
    private SubtitleController gameStatus;
    /**
     * Set only in onActivityCreated; the click listeners and callbacks below read it at call time.
     */
    private GameScreen.Presenter gamePresenter;
    /**
     * Drives the BoardView it is attached to in onActivityCreated and detached from in
     * onDestroyView.
     */
    private BoardContract.BoardTouchListener boardController;
    /**
     * Plays the move, capture and other sounds below, and it is released in onStop().
     */
    private Executor soundPlayer;
    /**
     * Logs which dialogs and solutions were shown. It comes from getAnalyticsLogger on the game
     * component.
     */
    private AnalyticsLogger tracker;
    private HintButton hintButton;
    private ShareButton shareButton;
    private ProgressBar progressBar;
    private MovesCounterView movesCounter;

    public GameFragment() {
        // Turning on the options menu makes the host call onCreateOptionsMenu, which picks the
        // menu from the arguments.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves it to the fragment manager to add the view to the container.
        return inflater.inflate(R.layout.fragment_game, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reads the arguments, so setArguments must have run first; createWithArguments does this.
        int menuRes = isChallengeGame() ? R.menu.challenge : R.menu.game;
        inflater.inflate(menuRes, menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before listeners are set, because setButtonListeners uses hintButton and
        // shareButton.
        bindViews(view);
        setButtonListeners();
    }

    private void bindViews(View view) {
        hintButton = (HintButton) view.findViewById(R.id.hintButton);
        shareButton = (ShareButton) view.findViewById(R.id.shareButton);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        boardView = (BoardView) view.findViewById(R.id.boardView);
        movesCounter = (MovesCounterView) view.findViewById(R.id.movesCounterView);
        // INVISIBLE rather than GONE keeps the counter's layout space in plain games.
        movesCounter.setVisibility(isChallengeGame() ? View.VISIBLE : View.INVISIBLE);
    }

    private void setButtonListeners() {
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // gamePresenter is still unset when this listener is created, because
                // onActivityCreated runs after onViewCreated, so the field is read at click time.
                gamePresenter.onHintClicked();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gamePresenter.onShareClicked();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // The trace times the whole setup below, from building the component to onViewReady, and
        // is stopped at the end.
        Trace myTrace = FirebasePerformance.startTrace("gameOnActivityCreatedTrace");
        super.onActivityCreated(bundle);
        final FragmentActivity activity = getActivity();

        // This must run before the getMainScreen calls, which return null until a component is
        // built.
        presenters.initMainScreen(activity, this);

        gamePresenter = presenters.getMainScreen().createGamePresenter();
        boardController = presenters.getMainScreen().createBoardController();
        soundPlayer = presenters.getMainScreen().getSoundPlayer();
        gameStatus = presenters.getMainScreen().createSubtitleController();
        tracker = presenters.getMainScreen().getAnalyticsLogger();

        // boardView has to be bound by bindViews already, or attach receives null. The board
        // is attached before onViewReady so the presenter can drive it.
        boardController.attach(boardView);
        gamePresenter.onViewReady();

        myTrace.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_replay:
                // The board is paused before the presenter reacts, so play stops while the replay
                // or menu flow runs; CANCEL_REPEAT_CHALLENGE in onDialogAction resumes it.
                boardController.pause();
                gamePresenter.onReplayClicked();
                return true;

            case R.id.action_menu:
                boardController.pause();
                gamePresenter.onMenuClicked();
                return true;

            case R.id.action_undo:
                // Undo goes to the board controller alone; the presenter is not told.
                boardController.undo();
                return true;

            default:
                // Any other item, the up arrow included, falls to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDialogAction(DialogAction action) {
        // Dialog buttons report back here, and an action that matches no case does nothing.
        switch (action) {
            case CANCEL_REPEAT_CHALLENGE:
                boardController.resume();
                break;
            case GAME_SUMMARY_CLOSED:
                // The ad view hidden when a summary opened is shown again before the board changes
                // mode.
                expandMainSheet();
                boardController.changeMode();
                break;
            case REPEAT_GAME:
                gamePresenter.repeatGame();
                break;
            case NEXT_CHALLENGE:
                gamePresenter.nextChallenge();
                break;
            case NEXT_LEVEL:
                gamePresenter.nextLevel();
                break;
            case BUY_CHESS_PREMIUM:
                gamePresenter.buyPremium("dialog");
                break;
            case CANCEL_CHESS_PREMIUM_OFFER:
                gamePresenter.cancelPremiumOffer();
                break;
            case RATE_APP_NOW:
                gamePresenter.rateAppNow();
                break;
            case RATE_APP_LATER:
                gamePresenter.rateAppLater();
                break;
            case RATE_APP_POSITIVE:
                gamePresenter.onRatePositive();
                break;
            case RATE_APP_NEGATIVE:
                gamePresenter.onRateNegative();
                break;
            case CONSENT_ACCEPTED:
                gamePresenter.onConsentAccepted();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        gamePresenter.onResume();
        // If a dialog is still attached under the shared tag, the board stays paused, so play does
        // not go on under it; the presenter still gets onResume.
        if (!isDialogShown()) {
            boardController.resume();
        }
    }

    private boolean isDialogShown() {
        // A non-null result means something added through showDialog is still present, whichever
        // dialog it is.
        return getChildFragmentManager().findFragmentByTag("tag_dialog_shown") != null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // start runs on every onStart, before onResume resumes the board.
        boardController.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The sound player is released whenever the screen stops, not only when the view is
        // destroyed.
        soundPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        boardController.pause();
    }

    @Override
    public void onDestroyView() {
        // Teardown runs in the reverse order of setup: the presenter is told first, then the board
        // is detached, the subtitle is cleared and the registry drops the component, all before
        // super.
        gamePresenter.onViewDestroyed();
        boardController.detach();
        gameStatus.clearSubtitle();
        presenters.releaseMainScreen();
        super.onDestroyView();
    }

    @Override
    public void startNewGame() {
        // Only the board view is redrawn; the presenter is not involved.
        boardController.refreshView();
    }

    @Override
    public void onAnimationDone() {
        gamePresenter.onBoardReady();
    }

    @Override
    public void onTurnChanged(Player player, boolean isCheckmated) {
        gameStatus.updateSubtitle(player, isCheckmated);
    }

    /**
     * If the activity is null or finishing, or isAdded() is false, the dialog is dropped, not queued.
     */
    @Override
    public void showDialog(DialogFragment dialog) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && isAdded()) {
            // commitAllowingStateLoss lets the add go through even after the state is saved.
            // Because every dialog uses the same tag, a lookup by that tag finds just one of them.
            getChildFragmentManager().beginTransaction().add(dialog, "tag_dialog_shown").commitAllowingStateLoss();
        }
    }

    @Override
    public void startGame(Turn result) {
        // The presenter gets only the level, while the board gets the whole result.
        gamePresenter.onGameStarted(result.getNumber());
        boardController.startGame(result);
    }

    @Override
    public void onInstallPromotedApp(String fen) {
        gamePresenter.onInstallPromotedApp(fen);
    }

    @Override
    public void showLoading() {
        gamePresenter.onIllegalMove();
    }

    @Override
    public void showMessage(String source) {
        // The show methods log before calling showDialog, so a dialog that showDialog drops is
        // still logged as shown.
        tracker.logConsentShow(source);
        showDialog(new ConsentDialog());
    }

    @Override
    public void showRewardOffer() {
        tracker.logChessPremiumShow();
        showDialog(new PremiumOfferDialog());
    }

    @Override
    public void showPromoDialog() {
        String pkgName = "rb.checkers.damas";
        // The same package name goes into the log entry and into the dialog's arguments.
        tracker.logCrossPromoShow(pkgName);
        showDialog(RulesDialogFragment.newInstance(pkgName));
    }

    @Override
    public void showRateQuestionDialog() {
        tracker.logRateAppShow();
        showDialog(new RateQuestionDialog());
    }

    @Override
    public void showRateAppDialog() {
        // Unlike the rate question, this dialog is shown without an analytics entry.
        showDialog(new RateAppDialog());
    }

    @Override
    public void setHintLabel(String label) {
        hintButton.setLabel(label);
    }

    @Override
    public void loadChallenge() {
        // Both ids come from the arguments; getChallengeId gives -1 when none was stored.
        gamePresenter.loadChallenge(getChallengePackId(), getChallengeId());
    }

    @Override
    public void showHint() {
        boardController.requestHint();
    }

    @Override
    public void onThinkingStarted() {
        // The bar is visible between onThinkingStarted and onThinkingFinished; INVISIBLE keeps its
        // layout space.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onThinkingFinished() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onGoodMove() {
        // Each board event in this group maps to exactly one soundPlayer call.
        soundPlayer.playMove();
    }

    @Override
    public void onCapture() {
        soundPlayer.playCapture();
    }

    @Override
    public void onCheck() {
        soundPlayer.playCheck();
    }

    @Override
    public void onLost() {
        soundPlayer.playCastling();
    }

    @Override
    public void onPromotion() {
        soundPlayer.playPromotion();
    }

    @Override
    public void onWrongMove() {
        soundPlayer.playError();
    }

    @Override
    public void onWin() {
        soundPlayer.playWin();
    }

    @Override
    public void onEnPassant() {
        // The en passant dialog is logged and shown without pausing the board.
        tracker.logEnPassantDialogShown();
        showDialog(new EnPassantDialogFragment());
    }

    @Override
    public void onPromotionRequired(Side side) {
        showDialog(PawnPromotionDialogFragment.newInstance(side));
    }

    @Override
    public void showReplayChallengeDialog() {
        // The replay dialog gets the same title the toolbar shows.
        showDialog(ReplayChallengeDialogFragment.newInstance(getToolbarTitle()));
    }

    @Override
    public void onRestart() {
        gamePresenter.updateHintLabel();
    }

    @Override
    public void onPromotionSelected(int entityType) {
        // The chosen piece type is handed to the board controller unchanged.
        boardController.choosePromotion(entityType);
    }

    /**
     * Returns "" when isAdded() is false. Otherwise it returns the stored title, or the app name when
     * that is empty. For example, newInstance stores "", so plain games show the app name.
     */
    @Override
    public String getToolbarTitle() {
        if (!isAdded()) {
            return "";
        }
        // The "" default covers a missing key, so title is not null here.
        String title = getArguments().getString("key_toolbar_title", "");
        if (title.isEmpty()) {
            title = getString(R.string.app_name);
        }
        return title;
    }

    @Override
    public boolean isHomeAsUpEnabled() {
        // Only challenge games show the up arrow.
        return isChallengeGame();
    }

    @Override
    public int getToolbarColor() {
        // Returns a color resource id, not a color value.
        return android.R.color.black;
    }

    @Override
    public void onGameResult(int movesMade, int numberOfMoves, int retryCount, GameState payload) {
        // The ad view is hidden before the summary opens; GAME_SUMMARY_CLOSED in onDialogAction
        // shows it again.
        collapseMainSheet();
        showDialog(LevelSummaryDialog.newInstance(movesMade, numberOfMoves, retryCount, payload));
    }

    private void collapseMainSheet() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).hideAdView();
        }
    }

    @Override
    public void onLevelResult(int movesMade, int numberOfMoves, int retryCount, GameState payload) {
        collapseMainSheet();
        // Unlike onGameResult, this summary also gets the challenge id from the arguments.
        showDialog(ChallengeSummaryDialog.newInstance(getChallengeId(), movesMade, numberOfMoves, retryCount, payload));
    }

    @Override
    public void flipBoard() {
        boardController.restartGame();
    }

    @Override
    public void showChallengeList() {
        gamePresenter.onGameFinished();
    }

    @Override
    public void showMainMenu() {
        // The board is paused and the ad view hidden before the menu is considered.
        boardController.pause();
        collapseMainSheet();
        // The board starts again on every return to the screen; a menu already shown stays the
        // only one.
        if (!(getChildFragmentManager().findFragmentByTag("tag_dialog_shown") instanceof MainMenuFragment)) {
            showDialog(MainMenuFragment.newInstance());
        }
    }

    @Override
    public void hideDialog() {
        showMainMenu();
    }

    /**
     * The summary reports its closing (which shows the banner again) only after this call, so the
     * menu, which hides the banner, opens after that report.
     */
    @Override
    public void showLevelList() {
        boardView.post(new Runnable() {
            @Override
            public void run() {
                showMainMenu();
            }
        });
    }

    /**
     * Back on the classic game, which is the root screen, opens the main menu.
     */
    public void onBackRequested() {
        showMainMenu();
    }

    @Override
    public void openMainMenu() {
        // Shows the ad view through the same helper that runs when a summary closes.
        expandMainSheet();
    }

    private void expandMainSheet() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).showAdView();
        }
    }

    @Override
    public void loadFen(String payload) {
        // The FEN string goes straight to the view, not through the board controller.
        boardView.setFen(payload);
    }

    @Override
    public void resetBoard() {
        boardController.restore();
    }

    @Override
    public void openChallenges() {
        tracker.logContinueGame();
        // Logged as a continued game, and then the board controller starts a new one.
        boardController.newGame();
    }

    @Override
    public void onSolutionMoveCountChanged(int solutionMoveCount) {
        // Counter updates still arrive in plain games, where bindViews left the counter invisible.
        movesCounter.setSolutionMoveCount(solutionMoveCount);
    }

    @Override
    public void onMoveCountChanged(int number) {
        movesCounter.setCurrentMoveNumber(number);
    }

    @Override
    public void shakeHint(int count) {
        hintButton.shake(count);
    }

    @Override
    public void stopHintShake() {
        hintButton.stopShake();
    }

    public String getFen() {
        // Returns null if no FEN was stored.
        return getArguments().getString("key_fen");
    }

    // A challenge id of -1 marks a game that is not part of a challenge.
    public boolean isChallengeGame() {
        return getArguments().getLong("key_challenge_id") != -1;
    }

    public long getChallengeId() {
        // With a default of -1, a missing key reads as "no challenge".
        return getArguments().getLong("key_challenge_id", -1);
    }

    public long getChallengePackId() {
        // There is no default here, so a missing key reads as 0.
        return getArguments().getLong("key_challenge_pack_id");
    }

    public static GameFragment newInstance(String fen) {
        // Pack and challenge ids of -1 make isChallengeGame false, which gives the plain menu, a
        // hidden counter and no up arrow.
        return createWithArguments(fen, -1, -1, "");
    }

    /**
     * All four keys are always written. For example, createWithArguments(fen, 3, 12, "Pack 3")
     * gives a challenge game titled "Pack 3" with the challenge menu and a visible counter.
     */
    public static GameFragment createWithArguments(String fen, long packId, long challengeId, String title) {
        GameFragment fragment = new GameFragment();
        Bundle args = new Bundle();
        args.putString("key_fen", fen);
        args.putLong("key_challenge_pack_id", packId);
        args.putLong("key_challenge_id", challengeId);
        args.putString("key_toolbar_title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
