/*
 * Captures a full generic Type at runtime together with its raw class. The protected constructor
 * reads the type argument from an anonymous subclass, while the package constructor and get take a
 * Type directly. Both canonicalize the type with TypeUtils and cache its hash, and equality
 * compares types rather than token identity.
 */
package org.synebex.plugin;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {

  final Type type;

  final Class<? super T> rawType;

  final int hash;

  /**
   * Used through an anonymous subclass: new TypeToken<List<String>>() {} captures List<String>.
   */
  protected TypeToken() {
    this.type = captureType(getClass());
    this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
    // Cached once, since the type never changes after construction.
    this.hash = this.type.hashCode();
  }

  TypeToken(Type type) {
    this.type = TypeUtils.canonicalize(Preconditions.checkNotNull(type));
    this.rawType = (Class<? super T>) TypeUtils.getRawType(this.type);
    this.hash = this.type.hashCode();
  }

  /**
   * Only the direct superclass is read. A raw subclass yields a Class there and throws; for a
   * direct subclass, index 0 is the argument given to TypeToken.
   */
  static Type captureType(Class<?> context) {
    Type superclass = context.getGenericSuperclass();
    if (superclass instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }
    ParameterizedType parameterized = (ParameterizedType) superclass;
    return TypeUtils.canonicalize(parameterized.getActualTypeArguments()[0]);
  }

  /**
   * The Class form keeps T, while the Type form cannot name it and so returns a wildcard token.
   */
  public static <T> TypeToken<T> get(Class<T> type) {
    return new TypeToken<T>(type);
  }

  public static TypeToken<?> get(Type type) {
    return new TypeToken<Object>(type);
  }

  public final Class<? super T> getRawType() {
    return rawType;
  }

  public final Type getType() {
    return type;
  }

  @Override public final boolean equals(Object o) {
    // Two tokens match when TypeUtils.equals holds on their types, whichever constructor built
    // them.
    return o instanceof TypeToken<?>
        && TypeUtils.equals(type, ((TypeToken<?>) o).type);
  }

  @Override public final int hashCode() {
    return hash;
  }

  @Override public final String toString() {
    return TypeUtils.toString(type);
  }

}
