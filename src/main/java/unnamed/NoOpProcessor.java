/*
 * An annotation processor built on javax.annotation.processing's AbstractProcessor. The processing
 * framework creates processors through a public no-argument constructor and then calls process
 * once per round with the annotation types found and the round environment.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;

public final class NoOpProcessor extends AbstractProcessor {

    public NoOpProcessor() {
        Collections.synchronizedList(new ArrayList<>());
        int unused = LogConfig.value;
        HashMap map = Maps.newHashMapWithExpectedSize(12);
        Preconditions.checkArgument(map.isEmpty());
    }

    @Override
    public boolean process(Set<? extends TypeElement> set, RoundEnvironment roundEnvironment) {
        throw null;
    }
}
