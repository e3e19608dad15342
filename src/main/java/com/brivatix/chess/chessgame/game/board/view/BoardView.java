/*
 * A custom View that paints a chess board from a tiled background bitmap, highlight marks, grid
 * lines and piece drawables, all sized from a tile size fixed during measurement. With no game it
 * parses the stored FEN on each draw and shows that position; once render supplies a game it draws
 * that game's board, highlights and flip state. Touches go to the registered listener as press,
 * drag and tap coordinates, and move animations repaint every frame and report to the same
 * listener when they end. Bitmaps and drawables load in setStyle only once a non-zero tile size
 * exists, which onMeasure provides.
 */
package com.brivatix.chess.chessgame.game.board.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.common.bitmap.TileBitmaps;
import com.brivatix.chess.chessgame.game.BoardTheme;
import com.brivatix.chess.chessgame.game.Game;
import com.brivatix.chess.chessgame.game.ChessBoard;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.animation.AnimationHost;
import com.brivatix.chess.chessgame.game.board.BoardContract;
import com.brivatix.chess.chessgame.game.board.BoardGeometry;
import com.brivatix.chess.chessgame.game.board.BoardProvider;
import com.brivatix.chess.chessgame.game.board.DefaultBoardProvider;
import com.brivatix.chess.chessgame.game.board.SquareHighlights;
import com.brivatix.chess.chessgame.game.entity.DrawableFactory;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.animation.MoveAnimator;
import com.brivatix.chess.chessgame.game.pieces.ChessEntityFactory;
import com.brivatix.chess.chessgame.game.pieces.ResourceDrawableSource;
import com.brivatix.chess.chessgame.game.move.ChessMove;
import com.brivatix.chess.chessgame.game.notation.parser.BoardFenParser;
import com.brivatix.chess.chessgame.game.player.Player;
import com.brivatix.chess.chessgame.game.player.Side;

import java.util.ArrayList;

public class BoardView extends View implements View.OnTouchListener, BoardContract.View {

    private DrawableFactory pieceSet;
    private BoardContract.BoardTouchListener listener;

    private final Paint selectedMovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint invalidMovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bestMovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gates only highlight code 1 in drawMarks; toggled through setHighlightingPiecesEnabled.
     */
    private boolean highlightPieces = false;

    private Game game;
    /**
     * Loaded at twice the tile size by setStyle; null until a measure with a non-zero size.
     */
    private Bitmap tileBitmap;
    private BoardTheme theme = BoardTheme.CLASSIC;
    /**
     * Indexed by entity type; filled once by setStyle and never cleared.
     */
    private final ArrayList<Drawable> blackPieceDrawables = new ArrayList<>();
    private final ArrayList<Drawable> whitePieceDrawables = new ArrayList<>();

    /**
     * Size of a single tile in pixels.
     */
    private int tileSize = 0;
    private int gridLineWidth = 0;
    private AnimationHost animator;
    /**
     * Stays false when no attributes are given, since readStyle returns early; with attributes it
     * defaults to true.
     */
    private boolean touchEnabled = false;

    /**
     * FEN that is displayed when there is no game.
     */
    private String fenText = "";
    /**
     * Turns fenText into a board on each draw while no game is set.
     */
    private BoardProvider boardFactory;

    private final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Requests a redraw on every animation frame.
            invalidate();
        }
    };


    public BoardView(Context context) {
        this(context, null);
    }

    public BoardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public BoardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initialize(context, attributeSet);
    }

    @TargetApi(21)
    public BoardView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initialize(context, attributeSet);
    }


    /**
     * Called during initialization.
     */
    private void initialize(Context context, AttributeSet attrs) {
        // Style must be read first: touchEnabled and gridLineWidth come from it and are used just
        // below.
        readStyle(context, attrs);
        if (touchEnabled) {
            setOnTouchListener(this);
        }
        selectedMovePaint.setColor(ContextCompat.getColor(context, R.color.selected_move));
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.selected_move));
        invalidMovePaint.setColor(ContextCompat.getColor(context, R.color.selected_invalid_move));
        bestMovePaint.setColor(ContextCompat.getColor(context, R.color.best_move));
        gridPaint.setColor(Color.BLACK);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(gridLineWidth);
        highlightPaint.setColor(ContextCompat.getColor(context, R.color.highlighted_entity));

        pieceSet = new ResourceDrawableSource(context);
        boardFactory = new DefaultBoardProvider(new BoardFenParser(new ChessEntityFactory()));
    }

    private void readStyle(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.BoardView);
            // Indices 0 and 1 follow the order of the BoardView styleable; the grid width falls
            // back to a dimension resource.
            gridLineWidth = a.getDimensionPixelSize(0,
                    getResources().getDimensionPixelSize(R.dimen.board_fields_lines_stroke));
            touchEnabled = a.getBoolean(1, true);
        }
        finally {
            if (a != null)
                a.recycle();
        }
    }

    @Override
    public void setTouchListener(BoardContract.BoardTouchListener listener) {
        this.listener = listener;
    }

    public void setFen(String fen) {
        // Only shown while no game is set; the next draw reparses it.
        this.fenText = fen;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (game == null) {
            drawBoardBackground(canvas);
            drawGrid(canvas);
            if (!fenText.isEmpty()) {
                // A fresh board is parsed from the FEN on every draw; white is drawn before black.
                ChessBoard board = boardFactory.createBoard(fenText);
                drawPieces(canvas, board, Side.WHITE);
                drawPieces(canvas, board, Side.BLACK);
            }
            return;
        }

        drawBoardBackground(canvas);
        // Marks go before the grid so the lines stay visible over filled squares.
        drawMarks(canvas, game.getHighlights());
        drawGrid(canvas);
        Player player = game.getCurrentPlayer();
        // The current player's pieces are drawn last so they appear above the opponent's where
        // they overlap.
        drawPieces(canvas, game.getBoard(), player.getSide().opponent());
        drawPieces(canvas, game.getBoard(), player.getSide());
    }

    private void drawBoardBackground(Canvas canvas) {
        // setStyle loads tileBitmap at twice tileSize, so each draw covers a 2x2 block of tiles.
        // Stepping by 2 gives 16 draws that cover the board.
        for (int x = 0; x < 8; x += 2) {
            for (int y = 0; y < 8; y += 2) {
                drawTile(canvas, x, y, tileBitmap);
            }
        }
    }

    /**
     * Draws specified tile on canvas.
     */
    private void drawTile(Canvas canvas, int x, int y, Bitmap bitmap) {
        // x and y are tile indices turned into pixels; with the double-size bitmap, even indices
        // start each 2×2 block.
        canvas.drawBitmap(bitmap, x * tileSize, y * tileSize, null);
    }

    private void drawGrid(Canvas canvas) {
        drawHorizontalLines(canvas);
        drawVerticalLines(canvas);
    }

    private void drawHorizontalLines(Canvas canvas) {
        int sizePixels = tileSize * 8;
        // Nine lines, 0 to 8 inclusive, enclose eight rows; with tileSize 100 they fall at y 0,
        // 100 … 800.
        for (int i = 0; i <= 8; ++i) {
            canvas.drawLine(0.0f, tileSize * i, sizePixels, tileSize * i, gridPaint);
        }
    }

    private void drawVerticalLines(Canvas canvas) {
        int sizePixels = tileSize * 8;
        for (int j = 0; j <= 8; ++j) {
            canvas.drawLine(tileSize * j, 0.0f, tileSize * j, sizePixels, gridPaint);
        }
    }

    private void drawMarks(Canvas canvas, SquareHighlights highlights) {
        // Uses highlights.getSize() for both axes, so the highlight grid must be square.
        for (int rank = 0; rank < highlights.getSize(); ++rank) {
            for (int file = 0; file < highlights.getSize(); ++file) {
                // Highlight kind codes of the square
                switch (highlights.get(file, rank)) {
                    case 1:
                        if (highlightPieces) {
                            fillSquare(canvas, file, rank, highlightPaint);
                        }
                        break;
                    case 2:
                        fillSquare(canvas, file, rank, invalidMovePaint);
                        break;
                    case 3:
                    case 4:
                    case 8:
                        fillSquare(canvas, file, rank, selectedPaint);
                        break;
                    case 5:
                        drawDot(canvas, file, rank, selectedPaint);
                        break;
                    case 6:
                        fillSquare(canvas, file, rank, invalidMovePaint);
                        break;
                    case 7:
                        fillSquare(canvas, file, rank, bestMovePaint);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void fillSquare(Canvas canvas, int file, int rank, Paint paint) {
        // Goes through toDisplayIndex so the fill lands on the square as shown when the board is
        // flipped.
        float x = toDisplayIndex(file) * tileSize;
        float y = toDisplayIndex(rank) * tileSize;
        canvas.drawRect(x, y, x + tileSize, y + tileSize, paint);
    }

    /**
     * Converts logical board coordinates to display indices, respecting
     * flipping.
     */
    private int toDisplayIndex(int value) {
        if (game == null) {
            // Without a game there is no flip state, so flipping is off.
            return BoardGeometry.mirror(value, false);
        }
        return BoardGeometry.mirror(value, game.isFlipped());
    }

    private void drawDot(Canvas canvas, int file, int rank, Paint paint) {
        int halfSize = tileSize / 2;
        // The dot's radius is a quarter tile and it sits at the tile centre: for tileSize 100 and
        // display index 2 the centre is at 250.
        int radius = tileSize / 4;
        int x = toDisplayIndex(file) * tileSize + halfSize;
        int y = toDisplayIndex(rank) * tileSize + halfSize;
        canvas.drawCircle(x, y, radius, paint);
    }

    /**
     * Draws entities onto canvas.
     */
    private void drawPieces(Canvas canvas, ChessBoard grid, Side side) {
        for (int i = 0; i < 8; ++i) {
            for (int j = 0; j < 8; ++j) {
                // i is the file and j the rank; isOwnedBy is false for empty squares, so those are
                // skipped.
                Square square = grid.getSquare(i, j);
                if (square.isOwnedBy(side)) {
                    drawPiece(canvas, i, j, square.getPiece());
                }
            }
        }
    }

    /**
     * Draws one entity to canvas.
     */
    private void drawPiece(Canvas canvas, int i, int j, Entity piece) {
        // An entity still at 0,0 is placed on its square first
        if (piece.getPositionX() == 0 && piece.getPositionY() == 0) {
            // The pixel position is stored on the entity; later draws use it as is instead of
            // recomputing it from the square.
            piece.setPositionX(toDisplayIndex(i) * tileSize);
            piece.setPositionY(toDisplayIndex(j) * tileSize);
        }

        // The entity type is an index into the side's drawable list, so it must lie within what
        // setStyle loaded.
        Drawable drawable = getPieceDrawable(piece.getType(), piece.getSide());
        // save and restore keep the translation from carrying over to the next piece.
        canvas.save();
        canvas.translate(piece.getPositionX(), piece.getPositionY());
        drawable.draw(canvas);
        canvas.restore();
    }

    private Drawable getPieceDrawable(int type, Side side) {
        return (side == Side.BLACK ? blackPieceDrawables : whitePieceDrawables).get(type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        // Same side choice as BoardContainerView: width when exact and positive, or when height is
        // unusable and width is smaller.
        if ((widthMode == MeasureSpec.EXACTLY && width > 0) ||
                (heightMode != MeasureSpec.EXACTLY || height <= 0) &&
                        width < height) {
            size = width;
        }
        else {
            size = height;
        }

        // Integer division: size 750 gives tiles of 93, so the grid spans 744 pixels and the rest
        // stays blank.
        tileSize = size / 8;
        int finalMeasure = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(finalMeasure, finalMeasure);
        // Reloads the background bitmap for the new tile size; piece drawables are only created
        // while their lists are empty, so they keep the size of their first load.
        setStyle(theme);
    }

    @Override
    public void render(Game newGame) {
        game = newGame;
        invalidate();
    }

    @Override
    public void setStyle(BoardTheme theme) {
        this.theme = theme;
        // Before the first measure only the theme is kept; onMeasure calls back here once tiles
        // have a size.
        if (tileSize == 0) {
            return;
        }

        tileBitmap = TileBitmaps.load(getResources(), theme.getDrawableRes(), tileSize * 2);
        if (blackPieceDrawables.isEmpty()) {
            blackPieceDrawables.addAll(pieceSet.createDrawables(Side.BLACK, tileSize));
        }
        if (whitePieceDrawables.isEmpty()) {
            whitePieceDrawables.addAll(pieceSet.createDrawables(Side.WHITE, tileSize));
        }
    }

    @Override
    public void animateMoves(final boolean undo, ChessMove... moves) {
        // game must be set, since its flip state goes to the animator; each call replaces the
        // animator reference that clearBoard uses.
        animator = new MoveAnimator()
                .setCellSize(tileSize)
                .setFlipped(game.isFlipped())
                .setEndListener(createAnimationListener(undo, moves))
                .setUpdateListener(updateListener);
        animator.animatePieces(undo, moves);
    }

    @Override
    public void clearBoard() {
        if (animator != null) {
            // Only the most recent animator is told to finish; nothing happens if no animation has
            // started.
            animator.onAnimationsFinished();
        }
    }

    @Override
    public void setHighlightingPiecesEnabled(boolean enabled) {
        highlightPieces = enabled;
    }

    @Override
    public float getTileSize() {
        return tileSize;
    }

    private AnimatorListenerAdapter createAnimationListener(final boolean undo, final ChessMove... moves) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Called with the same undo flag and moves that started the animation.
                listener.onAnimationEnd(undo, moves);
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Coordinates are view-relative pixels; listener must be set before touches arrive, and
        // other actions such as cancel are ignored.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onPress(x, y);
                break;
            case MotionEvent.ACTION_UP:
                listener.onTap(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onDrag(x, y);
                break;
        }
        // Consuming every event keeps move and up events coming for the same gesture.
        return true;
    }
}
