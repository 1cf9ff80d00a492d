package unnamed;

public final class ValueNode extends NodeBase {
   public Object value;

   @Override
   public final void copyFrom(NodeBase other) {
      this.value = ((ValueNode)other).value;
   }

   // The copy takes the current id, not the one passed in.
   @Override
   public final NodeBase copyWithId(long newId) {
      long currentId = IdGenerator.getInstance().nextId();
      ValueNode copy = new ValueNode(currentId, this.value);
      return copy;
   }

   public ValueNode(long id, Object value) {
      super(id);
      this.value = value;
   }
}
