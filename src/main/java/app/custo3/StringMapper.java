/*
 * One-method contract that maps a string to another string.
 */
package app.custo3;

public interface StringMapper {
  String transform(String value);
}
