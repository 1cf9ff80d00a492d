package unnamed;

import java.util.LinkedHashMap;
import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.JsonElement;

/**
 * The frame of ProcessorHelper.readJsonObject while it waits for one value: the object read so far
 * (map), the key the value is for, and the scope and reader it runs in. Resuming it calls
 * readJsonObject again with the value.
 */
public final class JsonObjectState extends ContinuationBase {
    public ProcessorHelper owner;
    public RecursionScope scope;
    public LinkedHashMap<String, JsonElement> map;
    public String key;
    public int index;
    public int label;
    public Object result;

    public JsonObjectState(ProcessorHelper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.readJsonObject(scope, this);
    }
}
