package unnamed;

import java.util.List;

import coil.transform.Transformation;

/**
 * The transformations applied, in order, to a request's image.
 */
public final class TransformationsHolder {
    public final List<Transformation> transformations;

    public TransformationsHolder(List<Transformation> transformations) {
        this.transformations = transformations;
    }
}
