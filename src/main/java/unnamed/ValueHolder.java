package unnamed;

public final class ValueHolder {
    public final Object value;
    public PayloadHolder buffer;
    public boolean closed;
    public boolean dirty;

    public ValueHolder(Object obj) {
        this.value = obj;
        this.buffer = new PayloadHolder(2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ValueHolder.class == obj.getClass()) {
            Object obj2 = this.value;
            return obj2.equals(((ValueHolder) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
