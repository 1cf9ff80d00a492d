#!/usr/bin/env python3
"""Makes the Compose compiler plugin fit the Kotlin compiler that kotlin-maven-plugin runs.

Maven Central serves the plugin for Kotlin 2.1 only as kotlin-compose-compiler-plugin-embeddable,
built for the shaded compiler (IntelliJ classes under org/jetbrains/kotlin/com/intellij), while
kotlin-maven-plugin runs the unshaded kotlin-compiler. This undoes that one relocation in every
class file's constant pool: compose-plugin.py IN.jar OUT.jar"""
import struct, sys, zipfile

OLD, NEW = b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/'
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def relocate(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length].replace(OLD, NEW)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            i += 3 + length
        else:
            size = SIZES[tag]
            out.append(data[i:i + 1 + size])
            i += 1 + size
        n += 2 if tag in (5, 6) else 1  # longs and doubles take two slots
    out.append(data[i:])
    return b''.join(out)

with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as dst:
    for entry in src.infolist():
        data = src.read(entry)
        if entry.filename.endswith('.class') and OLD in data:
            data = relocate(data)
        dst.writestr(entry, data)
