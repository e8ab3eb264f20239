#!/usr/bin/env python3
"""Pinned ids: the tree's hand-written R.java files keep their numeric ids.

usage: pin_ids.py PASS1_RES_AP OUT_PUBLIC_XML R_JAVA...
Every `int name = <id>` of a hand-written R (hex or decimal) whose type/name the first aapt pass knows becomes
<public type name id/> (ids also get <item type="id"/>); the attrs of a styleable array are pinned to the ids
that the array holds. A name pinned twice to different ids keeps the first.
"""
import os, re, subprocess, sys

known = {}  # (type, name as in R) -> resource name (styles keep their dots)
dump = subprocess.run(["aapt", "dump", "resources", sys.argv[1]], capture_output=True, text=True).stdout
for kind, name in re.findall(r"spec resource 0x7f\w+ [\w.]+:(\w+)/(\S+?):", dump):
    known[(kind, name.replace(".", "_"))] = name
pins, skipped, unplaceable = {}, [], []
for path in sys.argv[3:]:
    if not os.path.exists(path):
        continue
    # a declaration may break after its name ("int x\n = 0x7f...;"): join it onto one line
    text = re.sub(r"\s*\n\s*=\s*", " = ", open(path, encoding="utf-8").read())
    kind = None
    arrays = {}
    for line in text.splitlines():
        m = re.search(r"class\s+(\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}", line)
        if m:
            arrays[m.group(1)] = [int(v, 0) for v in re.findall(r"0x[0-9a-fA-F]+|\d+", m.group(2))]
            continue
        m = re.search(r"int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
        if not m:
            continue
        name, value = m.group(1), int(m.group(2), 0)
        if kind == "styleable":
            for array, ids in arrays.items():
                if name.startswith(array + "_") and value < len(ids) and ids[value] >> 24 == 0x7f:
                    pins.setdefault(("attr", name[len(array) + 1:]), ids[value])
        elif value >> 24 == 0x7f:
            pins.setdefault((kind, name), value)
out = []
for (kind, name), value in sorted(pins.items(), key=lambda kv: kv[1]):
    if (kind == "attr") != ((value >> 16) & 0xff == 1):
        # aapt1 must make attr the first type (0x7f01....): attr ids pinned elsewhere, and other types pinned
        # there, cannot be kept
        unplaceable.append(f"{kind}/{name}")
        continue
    if (kind, name) not in known:
        skipped.append(f"{kind}/{name}")
        continue
    real = known[(kind, name)]
    if kind == "id":
        out.append(f'  <item type="id" name="{real}"/>')
    out.append(f'  <public type="{kind}" name="{real}" id="0x{value:08x}"/>')
os.makedirs(os.path.dirname(sys.argv[2]), exist_ok=True)
with open(sys.argv[2], "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + "\n".join(out) + "\n</resources>\n")
print(f"[pin_ids] pinned {len(out) - sum(1 for o in out if o.startswith('  <item'))} ids, "
      f"{len(skipped)} names of the hand-written R files not in res yet, {len(unplaceable)} that aapt cannot place "
      f"(attr must be type 0x01)", file=sys.stderr)
