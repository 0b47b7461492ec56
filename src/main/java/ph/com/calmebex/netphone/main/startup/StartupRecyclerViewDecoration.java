package ph.com.calmebex.netphone.main.startup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import ph.com.calmebex.netphone.R;

/**
 * Adds horizontal margins so each card sits centred. Also draws a row of page dots under the
 * cards, highlighting the dot of the first completely visible card.
 */
public class StartupRecyclerViewDecoration extends RecyclerView.ItemDecoration {

	private Paint activePaint;
	private Paint inactivePaint;

	private int sideMargin;
	private int innerMargin;
	private int bottomMargin;
	private int dotRadius;
	private int dotDiameter;
	private int selectedPosition;

	public StartupRecyclerViewDecoration(Context context) {
		Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		int cardViewWidth = getDimen(context, R.dimen.startup_card_view_width);
		// Half the width left beside one card, so a card at either end sits centred. Example: a
		// 1080 px screen and a 900 px card give side 90 and inner 22 after integer division.
		sideMargin = (point.x - cardViewWidth) / 2;
		innerMargin = sideMargin / 4;
		dotRadius = getDimen(context, R.dimen.startup_card_view_dot);
		dotDiameter = dotRadius * 2;
		// A bottom band ten radii tall holds the dots, which are drawn at its vertical middle.
		bottomMargin = dotRadius * 10;

		activePaint = new Paint();
		inactivePaint = new Paint();
		activePaint.setAntiAlias(true);
		inactivePaint.setAntiAlias(true);
		activePaint.setColor(ContextCompat.getColor(context, R.color.font_white));
		inactivePaint.setColor(ContextCompat.getColor(context, R.color.font_e3e2e2));

		selectedPosition = 0;
	}

	private int getDimen(Context context, int id) {
		return context.getResources().getDimensionPixelSize(id);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

		int position = parent.getChildAdapterPosition(view);
		// Position 0 is tested first, so a lone card gets the side margin on its left only.
		if (position == 0) {
			outRect.left = sideMargin;
			outRect.right = innerMargin;
		} else if (position == parent.getAdapter().getItemCount() - 1) {
			outRect.left = innerMargin;
			outRect.right = sideMargin;
		} else {
			outRect.left = innerMargin;
			outRect.right = innerMargin;
		}
		outRect.bottom = bottomMargin;
	}

	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		super.onDrawOver(canvas, parent, state);

		int screenPageCount = parent.getAdapter().getItemCount();
		// Requires a LinearLayoutManager; any other layout manager fails this cast.
		int viewPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

		// Mid-swipe no card is fully visible, so the previous selection is kept and the highlight
		// does not jump.
		if (viewPosition != RecyclerView.NO_POSITION) {
			selectedPosition = viewPosition;
		}

		// Dots are one diameter wide with one diameter of gap. With radius 4 and three dots: 3*8 +
		// 2*8 = 40 px. startX is the centre of the first dot, and each step moves 16 px.
		int totalDotWidth = (screenPageCount * (dotRadius * 2)) + (dotDiameter * (screenPageCount - 1));
		int startX = ((parent.getWidth() - totalDotWidth) / 2) + dotRadius;
		int startY = parent.getHeight() - (bottomMargin / 2);

		for (int i = 0; i < screenPageCount; i++) {
			if (i == selectedPosition) {
				canvas.drawCircle(startX, startY, dotRadius, activePaint);
			} else {
				canvas.drawCircle(startX, startY, dotRadius, inactivePaint);
			}
			startX += dotDiameter + dotRadius * 2;
		}
	}
}
