package unnamed;

// Stand-in for the interface BaseConstraintCard implements (library copy, unidentified): no members are called.
public interface CardComponent {
}
