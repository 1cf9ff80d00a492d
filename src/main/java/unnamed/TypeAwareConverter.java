package unnamed;

import retrofit2.Call;
import retrofit2.CallAdapter;

import java.lang.reflect.Type;

/**
 * type() returns the same Type for every kind.
 */
public final class TypeAwareConverter implements CallAdapter {

    public final int kind;
    public final Type type;

    public TypeAwareConverter(int kind, Type type) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Type responseType() {
        int k = this.kind;
        return this.type;
    }

    @Override
    public final Object adapt(Call jsonReader) {

        // Both kinds return the ObjectReader right after enqueuing the callback. They differ only
        // in the callback's mode: 0 for kind 0, 1 otherwise.
        return switch (kind) {
            case 0 -> {
                ObjectReader objectReader = new ObjectReader(jsonReader);
                ConverterCallback onReadComplete = new ConverterCallback(objectReader, 0);
                jsonReader.enqueue(onReadComplete);
                yield objectReader;
            }
            default -> {
                ObjectReader objectReader = new ObjectReader(jsonReader);
                ConverterCallback onReadComplete = new ConverterCallback(objectReader, 1);
                jsonReader.enqueue(onReadComplete);
                yield objectReader;
            }
        };
    }
}
