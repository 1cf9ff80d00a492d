package unnamed;

public final class OwnerCallbacks implements qe3 {
    public final c80 owner;

    public OwnerCallbacks(c80 owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        this.owner.q();
    }

    @Override
    public final void d() {
        this.owner.q();
    }
}
