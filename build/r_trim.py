#!/usr/bin/env python3
"""Keep the generated R classes small: aapt writes every symbol into every package's R.

usage: r_trim.py GEN_DIR LIB_PACKAGES_TXT SOURCES_DIR
A library package keeps the names of its own R.txt; an own package keeps the names that the sources use
(`R.<type>.<name>`, styleables by prefix). Comments are dropped.
"""
import os, re, sys

gen, libs_file, sources = sys.argv[1:4]
lib_names = {}
for line in open(libs_file):
    pkg, rtxt = line.split()
    names = lib_names.setdefault(pkg, set())
    if os.path.exists(rtxt):
        for l in open(rtxt):
            f = l.split()
            if len(f) >= 3:
                names.add((f[1], f[2]))
    else:
        lib_names[pkg] = None
used = set()
ref = re.compile(r"\bR\s*\.\s*(\w+)\s*\.\s*(\w+)")
for root, _, files in os.walk(sources):
    for fn in files:
        if fn.endswith((".java", ".kt")):
            used.update(ref.findall(open(os.path.join(root, fn), encoding="utf-8", errors="replace").read()))
used_styleable = {n for t, n in used if t == "styleable"}

total = kept = 0
for root, _, files in os.walk(gen):
    if "R.java" not in files:
        continue
    path = os.path.join(root, "R.java")
    pkg = os.path.relpath(root, gen).replace(os.sep, ".")
    allowed = lib_names.get(pkg, used) if pkg in lib_names else used
    out, kind, pending = [], None, None
    text = re.sub(r"/\*.*?\*/", "", open(path, encoding="utf-8").read(), flags=re.S)
    for line in text.splitlines(True):
        s = line.strip()
        if pending is not None:
            pending.append(line)
            if s.endswith("};"):
                if keep:
                    out.extend(pending)
                pending = None
            continue
        if s.startswith(("/*", "*", "//", "@Deprecated")) or not s:
            continue
        m = re.match(r"public static final class (\w+)", s)
        if m:
            kind = m.group(1)
            out.append(line)
            continue
        m = re.match(r"public static final int(\[\])?\s+(\w+)\s*=", s)
        if m:
            name = m.group(2)
            total += 1
            if allowed is None:
                keep = True
            elif kind == "styleable" and allowed is used:
                keep = name in used_styleable or any(name.startswith(x + "_") for x in used_styleable)
            else:
                keep = (kind, name) in allowed
            kept += keep
            if m.group(1) and not s.endswith("};"):
                pending = [line]
                continue
            if keep:
                out.append(line)
            continue
        out.append(line)
    with open(path, "w", encoding="utf-8") as f:
        f.writelines(out)
print(f"[r_trim] kept {kept} of {total} R fields", file=sys.stderr)
