/*
 * Declares only abstract methods, with no fields, bodies or declared constructor, so it shares no
 * state and fixes no call order; a concrete subclass must implement all fourteen before it can be
 * instantiated, and callers reach them through this type.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuPresenter;

/**
 * The abstract members of AppCompat's ActionMode and ActionBar.
 */
public abstract class ActionBarMembers {
    public abstract View getView();

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setTitleRes(int i);

    public abstract MenuPresenter getPresenter();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract void invalidate();

    public abstract boolean isShowing();

    public abstract void flush();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setLogo(int i);

    public abstract void setHomeEnabled(boolean z);
}
