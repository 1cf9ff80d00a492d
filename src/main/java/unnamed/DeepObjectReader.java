package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.serialization.json.internal.AbstractJsonLexer;

/**
 * One step of ProcessorHelper's deep-recursive JSON read (kotlinx's JsonTreeReader
 * readDeepRecursive lambda): reads the element at the lexer's position; an object is read by
 * readJsonObject, which suspends in scope for each of its values.
 */
public final class DeepObjectReader extends ContinuationBase {
    public final ProcessorHelper owner;
    public RecursionScope scope;
    public int label;

    public DeepObjectReader(ProcessorHelper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                AbstractJsonLexer lexer = (AbstractJsonLexer) owner.data;
                switch (lexer.peekNextToken()) {
                    case 0:
                        return owner.readJsonPrimitive(false);
                    case 1:
                        return owner.readJsonPrimitive(true);
                    case 6: {
                        label = 1;
                        // The object, or COROUTINE_SUSPENDED while one of its values is read.
                        return owner.readJsonObject(scope, this);
                    }
                    case 8:
                        return owner.readJsonArray();
                    default:
                        // fail throws the lexer's decoding exception.
                        lexer.fail("Can't begin reading element, unexpected token", lexer.currentPosition, "");
                        return null;
                }
            }
            case 1:
                // Resumed with the object that readJsonObject built.
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
