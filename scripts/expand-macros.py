#!/usr/bin/env python3
"""aapt v1 knows no <macro> (an aapt2 compile-time alias, used by Material Components):
in one copied AAR res dir, drop every <macro name="x">v</macro> and write v wherever @macro/x stands.
usage: expand-macros.py RES_DIR"""
import os, re, sys

root = sys.argv[1]
MACRO = re.compile(r'[ \t]*<macro name="([^"]+)">(.*?)</macro>\s*?\n?', re.S)
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macros = {}
for p in files:
    s = open(p, encoding='utf-8').read()
    if '<macro' in s:
        macros.update((m.group(1), m.group(2).strip()) for m in MACRO.finditer(s))
        open(p, 'w', encoding='utf-8').write(MACRO.sub('', s))
ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
def expand(v, depth=0):
    return ref.sub(lambda m: expand(macros[m.group(1)], depth + 1) if depth < 10 else m.group(0), v)
for p in files:
    s = open(p, encoding='utf-8').read()
    if '@macro/' in s:
        open(p, 'w', encoding='utf-8').write(expand(s))
