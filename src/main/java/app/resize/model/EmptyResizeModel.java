/*
 * Declares no fields or methods, so it carries no data.
 */
package app.resize.model;

public class EmptyResizeModel {
}
