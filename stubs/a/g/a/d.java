package a.g.a;

/**
 * Stand-in for an obfuscated support-library type that TextUtil.concatWith takes; a type only.
 */
public class d {
}
