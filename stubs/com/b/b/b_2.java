// Replacement for the status of an image load known only by its short name: handed to c with the bitmap; its callers read nothing from it.
package com.b.b;

public class b_2 {
}
