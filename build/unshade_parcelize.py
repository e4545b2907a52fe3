#!/usr/bin/env python3
"""Makes Kotlin's parcelize compiler plugin loadable by kotlin-maven-plugin.

The served kotlin-parcelize-compiler jar is built for kotlin-compiler-embeddable, whose IntelliJ
classes live under org.jetbrains.kotlin.com.intellij; kotlin-maven-plugin runs kotlin-compiler,
where they keep their own names (com.intellij). This copies the jar, renaming those references in
every class file's constant pool.

  python3 build/unshade_parcelize.py <served jar> <output jar>
"""
import sys, zipfile, struct
OLD=b'org/jetbrains/kotlin/com/intellij/'; NEW=b'com/intellij/'
OLD2=b'org.jetbrains.kotlin.com.intellij.'; NEW2=b'com.intellij.'
def fix_class(data):
    out=bytearray(data[:10]); n=struct.unpack('>H',data[8:10])[0]; i=10; k=1
    while k<n:
        tag=data[i]
        if tag==1:
            l=struct.unpack('>H',data[i+1:i+3])[0]; s=data[i+3:i+3+l]
            s=s.replace(OLD,NEW).replace(OLD2,NEW2)
            out+=bytes([1])+struct.pack('>H',len(s))+s; i+=3+l
        else:
            size={7:3,8:3,16:3,19:3,20:3,15:4,3:5,4:5,9:5,10:5,11:5,12:5,17:5,18:5,5:9,6:9}[tag]
            out+=data[i:i+size]; i+=size
            if tag in (5,6): k+=1
        k+=1
    out+=data[i:]; return bytes(out)
src,dst=sys.argv[1],sys.argv[2]
with zipfile.ZipFile(src) as zi, zipfile.ZipFile(dst,'w',zipfile.ZIP_DEFLATED) as zo:
    for e in zi.infolist():
        d=zi.read(e.filename)
        if e.filename.endswith('.class'): d=fix_class(d)
        zo.writestr(e.filename,d)
