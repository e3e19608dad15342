/*
 * Slides one or more pieces across the board together as a single AnimatorSet. Callers set cell
 * size, flip state and listeners through the chaining setters, then call animatePieces, which
 * turns each move's squares into pixel positions and starts one animator per move on a shared set.
 * The per-frame update listener is attached to every piece animator, while the end listener is
 * attached once, to the set. Only the set from the most recent animatePieces call is kept, and
 * onAnimationsFinished ends that one early.
 */
package com.brivatix.chess.chessgame.game.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.board.BoardGeometry;
import com.brivatix.chess.chessgame.game.move.ChessMove;

public class MoveAnimator implements AnimationHost {

    /**
     * Set on the AnimatorSet, so every piece eases in and out on the same curve.
     */
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private ValueAnimator.AnimatorUpdateListener updateListener;
    private AnimatorListenerAdapter endListener;
    private AnimatorSet animatorSet;
    private boolean flipped;
    /**
     * Pixel size of one square, read while the animators are built, so it must be set before
     * animatePieces; left at 0, every start and end position is 0.
     */
    private int cellSize;

    public MoveAnimator setCellSize(int cellSize) {
        this.cellSize = cellSize;
        return this;
    }

    public MoveAnimator setUpdateListener(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public MoveAnimator setEndListener(AnimatorListenerAdapter endListener) {
        this.endListener = endListener;
        return this;
    }

    public MoveAnimator setFlipped(boolean flipped) {
        this.flipped = flipped;
        return this;
    }

    @Override
    public void animatePieces(boolean reverse, ChessMove ... moves) {
        long duration = computeDuration(moves);
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(interpolator);

        Animator [] animators = createAnimators(reverse, moves);
        animatorSet.playTogether(animators);
        animatorSet.addListener(endListener);
        // The set's duration overrides each child's, so all pieces finish together whatever their
        // distance.
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    // Duration grows with the square root of the longest row + column distance.
    private long computeDuration(ChessMove [] moves) {
        double maxDistance = 0;
        for (ChessMove move : moves) {
            Square start = move.getPath().get(0);
            Square end = move.getPath().get(1);
            double distance = Math.abs(start.getRank() - end.getRank())
                    + Math.abs(start.getFile() - end.getFile());
            if (distance > maxDistance) {
                maxDistance = distance;
            }
        }
        // For example a knight move of 2 ranks and 1 file gives distance 3 and 300 * sqrt(3),
        // about 519 ms; a one-square move gives 300 ms, and an empty move list gives 0.
        return (long) (300 * Math.sqrt(maxDistance));
    }

    private ObjectAnimator createAnimator(ChessMove move) {
        // Rank becomes the Y coordinate and file the X coordinate, each passed through
        // BoardGeometry.mirror with the flip flag and then multiplied by cellSize; file index 4
        // with cellSize 100 gives x 400.
        int startY = BoardGeometry.mirror(move.getFrom().getRank(), flipped);
        int startX = BoardGeometry.mirror(move.getFrom().getFile(), flipped);
        int endY = BoardGeometry.mirror(move.getTo().getRank(), flipped);
        int endX = BoardGeometry.mirror(move.getTo().getFile(), flipped);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                move.getPiece(),
                PositionAnimations.createPositionXHolder(startX * cellSize, endX * cellSize),
                PositionAnimations.createPositionYHolder(startY * cellSize, endY * cellSize)
        );
        animator.addUpdateListener(updateListener);
        return animator;
    }

    private Animator [] createAnimators(boolean reverse, ChessMove ... moves) {
        Animator [] animators = new Animator[moves.length];
        for (int i = 0; i < moves.length; i++) {
            // With reverse set, each move is replaced by its reverse() before its animator is
            // built; the array keeps the input order and length.
            ChessMove m = reverse ? moves[i].reverse() : moves[i];
            animators[i] = createAnimator(m);
        }
        return animators;
    }

    @Override
    public void onAnimationsFinished() {
        if (animatorSet != null && animatorSet.isRunning()) {
            // Ending jumps every child animator to its final value and fires the end listener now
            // instead of after the remaining duration.
            animatorSet.end();
        }
    }

}
