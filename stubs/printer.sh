#!/bin/bash
# Stand-in for a real printer: Debian's CUPS PDF printer as the default queue, each job a PDF in ~/PDF.
set -e
apt-get install -y cups cups-bsd printer-driver-cups-pdf
# lpstat -r exits 0 either way, so its words tell whether cupsd runs.
lpstat -r | grep -q 'is running' || cupsd
lpadmin -p PDF -E -v cups-pdf:/ -m lsb/usr/cups-pdf/CUPS-PDF_opt.ppd
lpadmin -d PDF
