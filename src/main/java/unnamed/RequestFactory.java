package unnamed;

public final class RequestFactory extends Fetcher {
    public final int kind;

    public RequestFactory(int kind, ValueSupplier supplier) {
        this.kind = kind;
        super(supplier);
    }

    @Override
    public final Request create(Object obj) {
        switch (this.kind) {
            case 0:
                // The third argument is true exactly when obj is null. Kind 0 adds the default
                // policy and true; other kinds pass null and false.
                Request request = new Request(this, obj, obj == null, RequestPolicy.DEFAULT, true);
                return request;
            default:
                return new Request(this, obj, obj == null, null, false);
        }
    }
}
