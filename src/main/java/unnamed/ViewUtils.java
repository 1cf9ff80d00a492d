/*
 * Groups small view helpers: dp conversion, hiding the keyboard, delayed focus, tying app bar
 * elevation to scrolling, and indented text output. The indent helpers share the writer's column
 * counter with the builder, so every append must also advance the column.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.io.IOException;

public abstract class ViewUtils {
   public static final int dpToPx(Context context, int dp) {
      // The result is truncated, not rounded: 3 dp at density 2.625 gives 7.875, which becomes 7.
      return (int)(dp * context.getResources().getDisplayMetrics().density);
   }

   public static final void hideKeyboard(View view) {
      InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService(InputMethodManager.class);
      if (inputMethodManager != null) {
         inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }

   }

   public static final void bindAppBarElevation(float elevation, View view, AppBarLayout appBarLayout) {
      // The delayed runnable sets the starting elevation; only recycler views and scroll views
      // also get a scroll listener, so other views keep that first value.
      appBarLayout.postDelayed(new ElevationRunnable(elevation, view, appBarLayout), 300L);
      if (view instanceof RecyclerView) {
         RecyclerScrollListener recyclerListener = new RecyclerScrollListener(elevation, view, appBarLayout);
         ((RecyclerView)view).addOnScrollListener(recyclerListener);
      } else if (view instanceof ScrollView || view instanceof NestedScrollView) {
         ScrollViewListener listener = new ScrollViewListener(elevation, view, appBarLayout);
         view.getViewTreeObserver().addOnScrollChangedListener(listener);
         // The attach state listener is given the scroll listener so it can act on it when the app
         // bar's attach state changes.
         appBarLayout.addOnAttachStateChangeListener(new AttachStateListener(1, view, listener));
      }

   }

   public static final void focusDelayed(View view) {
      view.postDelayed(new FocusRunnable(22, view), 100L);
   }

   // Pads the output with spaces up to two per indentation level.
   public static final void writeIndent(IndentWriter writer) {
      // At level 3 the expected column is 6, so a writer at column 4 gets two spaces, while one at
      // column 7 throws.
      int expected = writer.level * 2;
	  if (writer.column > expected) {
         throw new IllegalStateException("Internal error: bad indent " + writer.column + ", expected no bigger than " + expected);
      } else {
		int missing = expected - writer.column;
         for(int i = 0; i < missing; ++i) {
			writer.column++;
            ((StringBuilder)writer.builder).append(' ');
         }

		 }

   }

   public static final void writeIndented(IndentWriter writer, String s) {
      writeIndent(writer);
	  // The column moves by the string's length, so the next indent check counts this text too.
	  writer.column += s.length();
	  ((StringBuilder)writer.builder).append(s);
   }
}
