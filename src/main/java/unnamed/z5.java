package unnamed;

// The type rs0.apply returns: the first commit names it only there, with no member.
public interface z5 {
}
