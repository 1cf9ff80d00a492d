package unnamed;

import android.graphics.drawable.Drawable;

import coil.decode.DataSource;
import coil.memory.MemoryCache;
import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value type whose equality covers all seven fields.
 */
public final class LoadedIcon extends Info {
  public final Drawable drawable;
  public final ImageRequest source;
  public final DataSource kind;
  public final MemoryCache.Key tint;
  public final String label;
  public final boolean enabled;
  public final boolean selected;

  public LoadedIcon(
      Drawable drawable,
      ImageRequest source,
      DataSource kind,
      MemoryCache.Key tint,
      String label,
      boolean enabled,
      boolean selected) {
    this.drawable = drawable;
    this.source = source;
    this.kind = kind;
    this.tint = tint;
    this.label = label;
    this.enabled = enabled;
    this.selected = selected;
  }

  @Override
  public final Drawable getDrawable() {
    return this.drawable;
  }

  @Override
  public final ImageRequest getSource() {
    return this.source;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof LoadedIcon)) {
      return false;
    }
    LoadedIcon loadedIcon2 = (LoadedIcon) object;
    Drawable drawable2 = loadedIcon2.drawable;
    // The kind is compared by identity. Drawable, source, tint and label use Intrinsics.areEqual.
    return Intrinsics.areEqual(this.drawable, drawable2)
        && Intrinsics.areEqual(this.source, loadedIcon2.source)
        && this.kind == loadedIcon2.kind
        && Intrinsics.areEqual(this.tint, loadedIcon2.tint)
        && Intrinsics.areEqual(this.label, loadedIcon2.label)
        && this.enabled == loadedIcon2.enabled
        && this.selected == loadedIcon2.selected;
  }

  @Override
  public final int hashCode() {
    // Kind, source and drawable must be non-null, or hashCode throws NullPointerException. A null
    // tint or label contributes 0.
    int n = (this.kind.hashCode() + (this.source.hashCode() + this.drawable.hashCode() * 31) * 31) * 31;
    MemoryCache.Key cacheKey = this.tint;
    int n2 = (n + (cacheKey != null ? cacheKey.hashCode() : 0)) * 31;
    String string = this.label;
    return Boolean.hashCode(this.selected)
        + ((n2 + (string != null ? string.hashCode() : 0)) * 31 + Boolean.hashCode(this.enabled)) * 31;
  }
}
