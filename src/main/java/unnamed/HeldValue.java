package unnamed;

// The type RefHolder holds: the first commit names it only there, with no member.
public interface HeldValue {
}
