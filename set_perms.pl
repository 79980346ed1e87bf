#!/usr/bin/perl
# Lets every user read an installed file or folder and run it.
# Usage: perl set_perms.pl -f PATH
use strict;

my $flag = shift @ARGV;
my $path = shift @ARGV;
die "usage: set_perms.pl -f PATH\n" unless defined $flag && $flag eq '-f' && defined $path;
chmod(0755, $path) or die "Cannot set mode of $path: $!\n";
print "Mode 0755 set on $path\n";
