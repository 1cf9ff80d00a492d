package org.qosp.notes.data.model

/** A note's card colour, stored by name in `notes.color`; the colour picker lists the entries in this order. */
enum class NoteColor {
    Default, Red, Orange, Yellow, Green, Blue, Purple,
}
