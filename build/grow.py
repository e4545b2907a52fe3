#!/usr/bin/env python3
"""Grows the build: tries every file of src/main/java that build/out.txt lists, and keeps out
only those that still fail to compile (and the files that fail through them).

  python3 build/grow.py [--keep] [build-folder]

It compiles with everything in, drops the files that the compilers name in their errors, and
compiles again until the build passes; build/out.txt is then rewritten. Lines after a
'# stays out' marker (R$ files that the generated R replaces, and the like) are kept as they are.
A file that was in the build before and fails now is printed as a regression.
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
LIST = os.path.join(ROOT, "build/out.txt")


def read_list():
    out, stays, marker = [], [], False
    for line in open(LIST, encoding="utf-8"):
        line = line.rstrip("\n")
        if line.startswith("# stays out"):
            marker = True
            continue
        if line.strip() and not line.startswith("#"):
            if marker and "  # " in line:
                stays.append(line)
            else:
                out.append(line.split("#")[0].strip())
    return out, stays


def write_list(out, stays):
    with open(LIST, "w", encoding="utf-8") as w:
        w.write("# Files of src/main/java still out of the build (build/grow.py rewrites this part)\n")
        for f in sorted(out):
            w.write(f + "\n")
        w.write("# stays out: the reason follows each file\n")
        for line in stays:
            w.write(line + "\n")


def main():
    # --keep: start from the list as it is and only put out what fails now (quick, after a merge)
    keep = "--keep" in sys.argv
    args = [a for a in sys.argv[1:] if a != "--keep"]
    build_dir = args[0] if args else os.path.join(ROOT, "target")
    os.chdir(ROOT)
    before, stays = read_list()
    stay_files = {l.split("#")[0].strip() for l in stays}
    every = {os.path.relpath(os.path.join(d, f), SRC) for d, _, fs in os.walk(SRC)
             for f in fs if f.endswith((".java", ".kt"))}
    was_in = every - set(before) - stay_files
    out = converge(set(before) if keep else set(), every, stay_files, stays, build_dir, before)
    # a file can fail only through another that failed in the same round: try those that were in again
    again = out & was_in
    if again:
        second = converge(out - again, every, stay_files, stays, build_dir, before)
        out = second if len(second) < len(out) else out
        write_list(out, stays)
    for f in sorted(out & was_in):
        print("regression: %s was in the build and fails now" % f)
    print("in the build: %d files; out: %d" % (len(every) - len(out) - len(stay_files), len(out)))


def converge(out, every, stay_files, stays, build_dir, before):
    while True:
        write_list(out, stays)
        run = subprocess.run(["mvn", "-o", "-q", "-B", "compile", "-Dbuild.dir=" + build_dir],
                             capture_output=True, text=True)
        log = run.stdout + run.stderr
        bad = {m.group(1) for m in re.finditer(r"(?:app-src|src/main/java)/([\w/$.\-]+\.(?:java|kt))", log)}
        bad &= every - stay_files
        print("in %d, failing %d" % (len(every) - len(out) - len(stay_files), len(bad)), flush=True)
        if run.returncode == 0:
            break
        if not bad:
            sys.stderr.write(log[-5000:])
            write_list(set(before), stays)
            sys.exit("the build fails outside src/main/java")
        out |= bad
    return out


if __name__ == "__main__":
    main()
