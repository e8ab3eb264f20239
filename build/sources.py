#!/usr/bin/env python3
"""Copies the sources that the build compiles (src/main/java and stubs/, less build/left-out.txt) to
target/sources, the tests (src/test/java, less the same list) to target/test-sources, and lists the packages
whose R the resources must give.

usage: sources.py BASEDIR TARGET
  build/left-out.txt: one path a line (a file, or a folder ending in /), then `#` and the reason.
  -> TARGET/sources/...            the compiled tree
  -> TARGET/aar/r-pinned.txt       packages with a hand-written R.java in the tree (ids kept, not generated)
  -> TARGET/aar/r-packages.txt     other packages whose R the code uses (aapt generates them)
"""
import os, re, shutil, sys

base, target = sys.argv[1:3]
left = []
for line in open(os.path.join(base, "build", "left-out.txt"), encoding="utf-8"):
    path = line.split("#", 1)[0].strip()
    if path:
        left.append(path)

def is_left(rel):
    return any(rel == p or (p.endswith("/") and rel.startswith(p)) for p in left)

for d in ("sources", "test-sources"):
    if os.path.isdir(os.path.join(target, d)):
        shutil.rmtree(os.path.join(target, d))
pinned, wanted, n = set(), set(), 0
pkg_re = re.compile(r"^\s*package\s+([\w.]+)", re.M)
qualified = re.compile(r"\b((?:[a-z_][a-z0-9_]*\.)+)R\s*\.\s*[a-z]+\s*\.")
imported = re.compile(r"^\s*import\s+((?:[a-z_][a-z0-9_]*\.)+)R\s*;?\s*$", re.M)
for root_name, out in (("src/main/java", os.path.join(target, "sources")), ("stubs", os.path.join(target, "sources")),
                       ("src/test/java", os.path.join(target, "test-sources"))):
    root = os.path.join(base, root_name)
    for d, _, files in os.walk(root):
        for fn in files:
            if not fn.endswith((".java", ".kt")):
                continue
            full = os.path.join(d, fn)
            rel = os.path.relpath(full, base).replace(os.sep, "/")
            text = open(full, encoding="utf-8", errors="replace").read()
            m = pkg_re.search(text)
            pkg = m.group(1) if m else ""
            if fn == "R.java" and root_name == "src/main/java":
                pinned.add(pkg)
            if is_left(rel):
                continue
            dest = os.path.join(out, os.path.relpath(full, root))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(full, dest)
            n += 1
            if root_name == "src/test/java":
                continue
            imports = imported.findall(text)
            refs = {p.rstrip(".") for p in imports + qualified.findall(text)}
            if fn != "R.java" and not imports and re.search(r"(?<![\w.])R\s*\.\s*[a-z]+\s*\.", text):
                refs.add(pkg)
            wanted |= {p for p in refs if p != "android" and not p.startswith("android.")}
os.makedirs(os.path.join(target, "aar"), exist_ok=True)
def write(name, items):
    p = os.path.join(target, "aar", name)
    new = "".join(x + "\n" for x in sorted(items))
    if not os.path.exists(p) or open(p).read() != new:
        open(p, "w").write(new)
write("r-pinned.txt", pinned)
write("r-packages.txt", wanted - pinned)
print(f"[sources] {n} source files compiled, {len(left)} left-out entries; "
      f"{len(wanted - pinned)} own R packages generated, {len(pinned)} hand-written", file=sys.stderr)
