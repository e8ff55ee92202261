#!/usr/bin/env python3
"""Writes a copy of a Kotlin compiler-plugin jar built for the embeddable compiler (IntelliJ classes
relocated under org/jetbrains/kotlin/com/intellij) that the plain kotlin-compiler, which
kotlin-maven-plugin runs, can load: each class's constant pool names the classes where they are.
Usage: unshade-plugin.py IN.jar OUT.jar"""
import struct, sys, zipfile

SHADED, PLAIN = b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/'


def unshade(data):
    count = struct.unpack_from('>H', data, 8)[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack_from('>H', data, i + 1)[0]
            text = data[i + 3:i + 3 + length].replace(SHADED, PLAIN)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            i += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[i:i + size])
            i += size
        n += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)


with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as dst:
    for entry in src.infolist():
        data = src.read(entry)
        dst.writestr(entry, unshade(data) if entry.filename.endswith('.class') else data)
